/*
 * Per-second countdown shown in neworderTime; each run shows the current count, decrements it and
 * reposts itself one second later, and at zero passes the order on through transferOrder.
 */
package com.renneno.knight.activity.base;

import android.text.Html;

final class CountdownRunnable implements Runnable {
    private BaseNewOrderActivity activity;

    CountdownRunnable(BaseNewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.neworderTime.setText(Html.fromHtml("倒计时\n<big><font color='#fc7d45'>" + activity.countdown + "</font></big>s"));
        // Starting from 30, the order is passed on about 30 seconds after the first run.
        if (activity.countdown != 0) {
            activity.countdown--;
            activity.handler.postDelayed(activity.countdownRunnable, 1000);
        } else {
            activity.handler.removeCallbacks(activity.countdownRunnable);//注销Runnable
            activity.transferOrder();
        }
    }
}
