/*
 * A single shared instance with no state; it returns PriceListActivity.isLongClickEnabled, and a
 * true result consumes the long press.
 */
package com.renneno.knight.activity;

import android.view.View;

final class PriceListLongClickListener implements View.OnLongClickListener {

    static final View.OnLongClickListener INSTANCE = new PriceListLongClickListener();

    private PriceListLongClickListener() {
    }
    @Override
    public final boolean onLongClick(View view) {
        return PriceListActivity.isLongClickEnabled();
    }
}
