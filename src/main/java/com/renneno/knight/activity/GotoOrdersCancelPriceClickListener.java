/*
 * Click handler that calls GotoOrdersActivity.cancelPriceChange and holds no state except the
 * activity.
 */
package com.renneno.knight.activity;

import android.view.View;

final class GotoOrdersCancelPriceClickListener implements View.OnClickListener {
    private final GotoOrdersActivity activity;

    GotoOrdersCancelPriceClickListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.cancelPriceChange();
    }
}
