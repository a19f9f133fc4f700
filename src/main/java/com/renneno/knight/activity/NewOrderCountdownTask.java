/*
 * Drives the one-second countdown on NewOrderActivity that passes an unanswered order on to the
 * next knight.
 */
package com.renneno.knight.activity;

import android.text.Html;

final class NewOrderCountdownTask implements Runnable {

    private NewOrderActivity activity;

    NewOrderCountdownTask(NewOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        //倒计时
        activity.neworderTime.setText(Html.fromHtml("倒计时\n<big><font color='#fc7d45'>" + activity.countdown + "</font></big>s"));
        // Each tick shows the current value and then reposts activity.timeoutTask after 1000 ms.
        // At 0 the pending callbacks are removed and the order is rejected to the next knight, so
        // a start value of 30 is displayed 31 times.
        if (activity.countdown != 0) {
            --activity.countdown;
            activity.handler.postDelayed(activity.timeoutTask, 1000);
        } else {
            activity.handler.removeCallbacks(activity.timeoutTask);
            activity.rejectToNextKnight();
        }
    }
}
