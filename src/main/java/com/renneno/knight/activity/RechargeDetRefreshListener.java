/*
 * Starts a fresh first-page load of the activity's list when the user pulls to refresh.
 */
package com.renneno.knight.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class RechargeDetRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private RechargeDetActivity activity;

    RechargeDetRefreshListener(RechargeDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // The spinner stays visible until the callback of this load clears it.
        this.activity.loadFirstPage();
    }
}
