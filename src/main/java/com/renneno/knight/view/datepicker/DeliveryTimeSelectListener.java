/*
 * Relays a confirmed picker choice to the owning dialog's dispatchSelection with the stored
 * callback, passing the day and time indexes and ignoring the third index and the view.
 */
package com.renneno.knight.view.datepicker;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

final class DeliveryTimeSelectListener implements OnOptionsSelectListener {
    private final TimeSelectCallback callback;
    private final DeliveryTimeDialog owner;

    DeliveryTimeSelectListener(DeliveryTimeDialog owner, TimeSelectCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onOptionsSelect(int day, int time, int option3, View v) {
        this.owner.dispatchSelection(this.callback, day, time);
    }
}
