/*
 * Copies the goods-price field into activity.goodsPrice and recalculates the buy price.
 * TextUtils.isEmpty treats both null and empty text as "0".
 */
package com.renneno.knight.activity;

import android.text.Editable;
import android.text.TextUtils;

import com.renneno.knight.adapter.InputTextWatcher;

final class CreatOrderSurchargeWatcher extends InputTextWatcher {
  private CreatOrderActivity activity;
  CreatOrderSurchargeWatcher(CreatOrderActivity activity) {
   this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    activity.goodsPrice = s.toString();
    if(TextUtils.isEmpty(activity.goodsPrice)) {
      activity.goodsPrice = "0";
    }
    // A share order is priced from the share buyer table, any other order from the queue buyer
    // table.
    if(activity.shareOrder == true) {
      activity.calculateBuyPrice(activity.buyerPrice);
    } else {
      activity.calculateBuyPrice(activity.buyerQueuePrice);
    }

  }
}
