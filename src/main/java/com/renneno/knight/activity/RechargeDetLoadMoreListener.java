/*
 * Decides what to do when the list's scroll view signals a reset: fetch another page or simply
 * stop the loading indicator.
 */
package com.renneno.knight.activity;

import com.renneno.knight.view.ScrollResetListener;

final class RechargeDetLoadMoreListener implements ScrollResetListener {
    private RechargeDetActivity activity;

    RechargeDetLoadMoreListener(RechargeDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void reset() {
        if (!this.activity.hasMore) {
            // The request's callback clears the loading indicator, so it is not cleared here.
            this.activity.loadNextPage();
            return;
        }
        // No request is made on this path, so the indicator must be stopped here or it would keep
        // spinning.
        this.activity.rechargedetRefresh.setLoading(false);
    }
}
