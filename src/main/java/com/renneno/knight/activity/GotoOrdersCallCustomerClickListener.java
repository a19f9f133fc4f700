/*
 * Connects a tap to GotoOrdersActivity.callCustomer; the tapped view is ignored.
 */
package com.renneno.knight.activity;

import android.view.View;

/**
 * A plain, non-debounced listener: every tap calls callCustomer.
 */
final class GotoOrdersCallCustomerClickListener implements View.OnClickListener {
    /**
     * The listener's only state, set once in the constructor.
     */
    private final GotoOrdersActivity activity;

    GotoOrdersCallCustomerClickListener(GotoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.callCustomer();
    }
}
