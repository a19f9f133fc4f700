/*
 * Paired with BillLoadMoreListener: a pull reaches this class, while a scroll to the end goes to
 * loadMoreBills or just ends the loading state.
 */
package com.renneno.knight.activity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh calls MyBillActivity.reloadBills and nothing else.
 */
final class BillRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private MyBillActivity activity;

    BillRefreshListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.reloadBills();
    }
}
