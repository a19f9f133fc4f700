/*
 * Second one-second ticker for time-billed orders, driven by shareHandler and counting in
 * listTimeSeconds. Each run adds a second, stores the count, refreshes the duration and fee
 * labels, and writes real_time and subtotal locally and remotely. It then schedules itself again.
 */
package com.renneno.knight.activity;

import net.http.client.CommonUtil;

import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

import java.util.HashMap;

final class DoOrdersTimerTaskTwo implements Runnable {
  private DoOrdersActivity activity;
  DoOrdersTimerTaskTwo(DoOrdersActivity activity) {
   this.activity = activity;
  }
  @Override
  public void run() {
    this.activity.listTimeSeconds = this.activity.listTimeSeconds + 1;
    // Uses the same "knightlisttime" plus order-id key as DoOrdersTimerTask, so whichever timer
    // ran last sets the stored value.
    AppHelper.savePreference(this.activity.context, "knightlisttime"+this.activity.orderId, this.activity.listTimeSeconds + "");
    String time = "" + CommonUtil.formatDuration(this.activity.listTimeSeconds);
    this.activity.doordersTime.setText(time);
    this.activity.orderInfo.setReal_time(this.activity.listTimeSeconds+"");
    // With no price, the fee comes from the order's current subtotal instead of being computed.
    if(this.activity.price != null) {
      this.activity.subtotal = AppHelper.calcTimePrice(this.activity.listTimeSeconds + "", this.activity.price) + "";
    } else {
      this.activity.subtotal = this.activity.orderInfo.getSubtotal();
    }

    // Parses the subtotal as a double, so a non-numeric value throws. The fee is shown rounded to
    // two decimals.
    this.activity.setLabel(this.activity.doordersListtime, "实时费用:", String.format("%.2f", Double.parseDouble(this.activity.subtotal)) + "元");
    this.activity.orderInfo.setKnight_charge(this.activity.subtotal);
    this.activity.orderInfo.setSubtotal(this.activity.subtotal);
    HashMap map = new HashMap();
    map.put("real_time", this.activity.listTimeSeconds);
    map.put("subtotal", this.activity.subtotal);

    try {
      TelteriaRepository.getInstance().updateOrder(this.activity.orderId, map);
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    // Reposts itself after one second on shareHandler. Removing shareRunnable from that handler is
    // the only way to stop the loop.
    this.activity.shareHandler.postDelayed(this.activity.shareRunnable, 1000L);
  }
}
