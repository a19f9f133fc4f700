/*
 * Countdown on DoOrdersActivity's resend text, active only while the password dialog is showing.
 * Each tick disables the text and shows the seconds left. The finish re-enables it with the resend
 * label.
 */
package com.renneno.knight.activity;

import android.os.CountDownTimer;

final class ResendCountDownTimer extends CountDownTimer {
    private DoOrdersActivity activity;

    ResendCountDownTimer(DoOrdersActivity activity, long millisInFuture, long countDownInterval) {
        // The super call receives fixed values of 60,000 ms and 1,000 ms.
        super(60000, 1000);
        this.activity = activity;
    }

    @Override  // android.os.CountDownTimer
    public void onFinish() {
        if(this.activity.passwordDialog.isShowing()) {
            this.activity.resendText.setEnabled(true);
            this.activity.resendText.setText("重新发送");
        }
    }

    @Override  // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        if(this.activity.passwordDialog.isShowing()) {
            this.activity.resendText.setEnabled(false);
            // Integer division truncates, so 59,400 ms left shows "59s".
            this.activity.resendText.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
