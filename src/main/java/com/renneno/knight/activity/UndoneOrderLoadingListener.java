/*
 * Scroll reset callback that ends the loading state of UndoneOrderActivity's undoneorderRefresh
 * view by calling setLoading(false) each time reset runs.
 */
package com.renneno.knight.activity;

import com.renneno.knight.view.ScrollResetListener;

final class UndoneOrderLoadingListener implements ScrollResetListener {
    private final UndoneOrderActivity activity;

    UndoneOrderLoadingListener(UndoneOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void reset() {
        activity.undoneorderRefresh.setLoading(false);
    }
}
