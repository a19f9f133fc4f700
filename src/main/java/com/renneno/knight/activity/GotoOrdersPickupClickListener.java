/*
 * Click handler that passes the pickup action directly to GotoOrdersActivity.onPickupClick.
 */
package com.renneno.knight.activity;

import android.view.View;

final class GotoOrdersPickupClickListener implements View.OnClickListener {
    private final GotoOrdersActivity activity;

    GotoOrdersPickupClickListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onPickupClick();
    }
}
