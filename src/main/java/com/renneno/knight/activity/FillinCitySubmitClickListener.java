/*
 * Connects the city-order submit control to submitOrder, with rapid repeat taps filtered by the
 * base class.
 */
package com.renneno.knight.activity;

import com.renneno.knight.util.DebouncedClickListener;

/**
 * A debounced click handler. Each accepted click calls submitOrder.
 */
final class FillinCitySubmitClickListener extends DebouncedClickListener {
    /**
     * Set only in the constructor and never reassigned here, although the field is not final.
     */
    private FillinCityOrdActivity activity;

    FillinCitySubmitClickListener(FillinCityOrdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override  // com.renneno.knight.util.DebouncedClickListener
    protected void onDebouncedClick() {
        this.activity.submitOrder();
    }
}
