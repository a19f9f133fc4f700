package com.renneno.knight.activity;

import com.renneno.knight.view.ScrollResetListener;

/**
 * Scroll-end handler for the bill list.
 */
final class BillLoadMoreListener implements ScrollResetListener {
    private MyBillActivity activity;

    BillLoadMoreListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void reset() {
        // More bills load only while noMoreData is false. Otherwise the loading state is simply
        // ended.
        if (!this.activity.noMoreData) {
            this.activity.loadMoreBills();
        } else {
            this.activity.mybillRefresh.setLoading(false);
        }
    }
}
