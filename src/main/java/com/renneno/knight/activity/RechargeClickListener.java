/*
 * On each click, opens the recharge page in "recharge" mode through PageNavigator, passing the
 * activity's wechatPay, alipay and miniCharge values.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.renneno.knight.util.PageNavigator;

final class RechargeClickListener implements View.OnClickListener {
    private ReOrDrawalsActivity activity;

    RechargeClickListener(ReOrDrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PageNavigator.withActivity(this.activity.activity).openRecharge("recharge",this.activity.wechatPay,this.activity.alipay,this.activity.miniCharge);
    }
}
