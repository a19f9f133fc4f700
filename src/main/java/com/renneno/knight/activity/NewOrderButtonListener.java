/*
 * A plain click handler with no debounce; every click asks NewOrderActivity to redispatch the
 * order.
 */
package com.renneno.knight.activity;

import android.view.View;

final class NewOrderButtonListener implements View.OnClickListener {

    private final NewOrderActivity activity;

    NewOrderButtonListener(NewOrderActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        activity.redispatch();
    }
}
