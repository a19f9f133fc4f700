package com.renneno.knight.activity;

import android.view.View;

/**
 * A plain, non-debounced listener: every tap calls callCustomer.
 */
final class GotoOrdersHandlerClickListener implements View.OnClickListener {
    private final GotoOrdersActivity activity;

    GotoOrdersHandlerClickListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.callCustomer();
    }
}
