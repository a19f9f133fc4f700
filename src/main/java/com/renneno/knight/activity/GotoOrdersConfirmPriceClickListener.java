/*
 * Click handler that calls GotoOrdersActivity.confirmPriceChange and holds no state except the
 * activity.
 */
package com.renneno.knight.activity;

import android.view.View;

final class GotoOrdersConfirmPriceClickListener implements View.OnClickListener {
    private final GotoOrdersActivity activity;

    GotoOrdersConfirmPriceClickListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmPriceChange();
    }
}
