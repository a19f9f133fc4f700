/*
 * Copies the amount field's text into activity.weight and reprices the order. Empty text is stored
 * as "0" so the price calculation always gets a number string.
 */
package com.renneno.knight.activity;

import android.text.Editable;

import com.renneno.knight.adapter.InputTextWatcher;

final class CreatOrderAmountWatcher extends InputTextWatcher {
  private CreatOrderActivity activity;
  CreatOrderAmountWatcher(CreatOrderActivity activity) {
   this.activity = activity;
  }
  @Override
  public void afterTextChanged(Editable s) {
    activity.weight = s.toString();
    if("".equals(activity.weight)) {
      activity.weight = "0";
    }
    // shareOrder picks the buyer price table: the share table when true, the queue table
    // otherwise.
    if(activity.shareOrder == true) {
      activity.calculateBuyPrice(activity.buyerPrice);
    } else {
      activity.calculateBuyPrice(activity.buyerQueuePrice);
    }

  }
}
