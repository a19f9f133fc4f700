/*
 * Copies the price field's text into activity.weight, the same field CreatOrderAmountWatcher
 * writes, then reprices the order. Empty text is stored as "0".
 */
package com.renneno.knight.activity;

import android.text.Editable;

import com.renneno.knight.adapter.InputTextWatcher;

final class CreatOrderPriceWatcher extends InputTextWatcher {
  private CreatOrderActivity activity;
  CreatOrderPriceWatcher(CreatOrderActivity activity) {
   this.activity = activity;
  }
  @Override
  public void afterTextChanged(Editable s) {
    activity.weight = s.toString();
    if(activity.weight.equals("")) {
      activity.weight = "0";
    }
    // shareOrder picks the sender price table: the share table when true, the queue table
    // otherwise.
    if(this.activity.shareOrder == true) {
      this.activity.calculateBuyPrice(this.activity.senderPrice);
    } else {
      this.activity.calculateBuyPrice(this.activity.senderQueuePrice);
    }


  }
}
