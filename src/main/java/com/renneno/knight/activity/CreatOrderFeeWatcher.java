/*
 * Copies the wait-minutes field into activity.waitMinutes and recalculates the listing price.
 * Empty text becomes "0" first, so the calculation never receives an empty string.
 */
package com.renneno.knight.activity;

import android.text.Editable;

import com.renneno.knight.adapter.InputTextWatcher;

final class CreatOrderFeeWatcher extends InputTextWatcher {
  private CreatOrderActivity activity;
  CreatOrderFeeWatcher(CreatOrderActivity activity) {

   this.activity = activity;
  }
  @Override
  public void afterTextChanged(Editable s) {
    activity.waitMinutes = s.toString();
    if(activity.waitMinutes.equals("")) {
      activity.waitMinutes = "0";
    }
    // When shareOrder is true the share listing price table is used, otherwise the queue listing
    // table.
    if(this.activity.shareOrder == true) {
      this.activity.calculateListPrice(this.activity.listingPrice);
    } else {
      this.activity.calculateListPrice(this.activity.listingQueuePrice);
    }

  }
}
