/*
 * Click handler that passes the arrive action directly to GotoOrdersActivity.onArriveClick.
 */
package com.renneno.knight.activity;

import android.view.View;

final class GotoOrdersArriveClickListener implements View.OnClickListener {
    private final GotoOrdersActivity activity;

    GotoOrdersArriveClickListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onArriveClick();
    }
}
