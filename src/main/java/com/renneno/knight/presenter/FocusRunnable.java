/*
 * Gives the view focus and then asks the activity to show the keyboard.
 */
package com.renneno.knight.presenter;

import android.view.View;

/**
 * Posted by requestFocusDelayed: once the view has had time to take focus, the keyboard is shown
 * for it.
 */
final class FocusRunnable implements Runnable {
    private final BaseActivity activity;
    private final View view;

    FocusRunnable(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        // With no view, the keyboard is still toggled on.
        if (view != null) {
            view.requestFocus();
        }
        activity.toggleKeyboard(true);
    }
}
