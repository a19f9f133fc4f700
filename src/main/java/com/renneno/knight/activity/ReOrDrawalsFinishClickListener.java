/*
 * Click listener that finishes the ReOrDrawalsActivity it was built with, whichever view was
 * clicked.
 */
package com.renneno.knight.activity;

import android.view.View;

final class ReOrDrawalsFinishClickListener implements View.OnClickListener {
    private ReOrDrawalsActivity activity;

    ReOrDrawalsFinishClickListener(ReOrDrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
