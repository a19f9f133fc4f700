/*
 * Reads the payment, minimum charge and withdraw settings passed as string extras into fields,
 * then wires the back, recharge and withdrawal buttons to listeners that each receive this
 * activity.
 */
package com.renneno.knight.activity;

import android.content.Intent;
import android.os.Bundle;

import com.renneno.knight.R;
import com.renneno.knight.presenter.BaseActivity;

public class ReOrDrawalsActivity extends BaseActivity
{
    String alipay;
    String miniCharge;
    String wechatPay;
    String withdrawModel;
    String withdrawStatus;
    
    @Override
    protected final int getLayoutId()
    {
        return R.layout.activity_re_or_drawals;
    }
    
    @Override
    protected final void initData(Bundle paramBundle)
    {
        // getStringExtra returns null for any extra the sender did not put, so each field below
        // may be null.
        Intent intent = getIntent();
        wechatPay = intent.getStringExtra("wechat_pay");
        alipay = intent.getStringExtra("alipay");
        miniCharge = intent.getStringExtra("mini_charge");
        withdrawModel = intent.getStringExtra("knight_withdraw_model");
        withdrawStatus = intent.getStringExtra("knight_withdraw_status");

        findViewById(R.id.iv_reordrawals_back).setOnClickListener(new ReOrDrawalsFinishClickListener(this));
        findViewById(R.id.btn_immediately_recharge).setOnClickListener(new RechargeClickListener(this));
        findViewById(R.id.btn_immediate_withdrawal).setOnClickListener(new WithdrawalClickListener(this));
    }
}
