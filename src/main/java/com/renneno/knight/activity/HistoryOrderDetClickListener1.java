/*
 * A plain, non-debounced click handler; each tap runs HistoryOrderDetActivity.callShipperPhone.
 */
package com.renneno.knight.activity;

import android.view.View;

final class HistoryOrderDetClickListener1 implements View.OnClickListener {
    private final HistoryOrderDetActivity target;

    HistoryOrderDetClickListener1(HistoryOrderDetActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.callShipperPhone();
    }
}
