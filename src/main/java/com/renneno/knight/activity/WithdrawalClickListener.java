/*
 * Opens the page in "withdrawal" mode only when both withdrawModel and withdrawStatus equal "1".
 * Otherwise it toasts the reason, checking the mode before the account status.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.renneno.knight.util.PageNavigator;

final class WithdrawalClickListener implements View.OnClickListener {
    private ReOrDrawalsActivity activity;

    WithdrawalClickListener(ReOrDrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(this.activity.withdrawModel.equals("1") && this.activity.withdrawStatus.equals("1")){
            PageNavigator.withActivity(this.activity.activity).openRecharge("withdrawal",this.activity.wechatPay,this.activity.alipay,this.activity.miniCharge);
        } else if(!this.activity.withdrawModel.equals("1")){
            this.activity.showToast("提现模式未开启，请联系客服");
        } else if(!this.activity.withdrawStatus.equals("1")){
            this.activity.showToast("提现账号未完善，请联系客服");
        } else {
            this.activity.showToast("无法提现，请联系客服");
        }
    }
}
