/*
 * A one-second tick for a time-billed order. Each run adds a second to listTime and stores it
 * locally. It updates the duration label and the live fee, writes the new time and subtotal to the
 * order and the remote store, and then schedules itself again.
 */
package com.renneno.knight.activity;

import net.http.client.CommonUtil;

import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

import java.util.HashMap;

final class DoOrdersTimerTask implements Runnable {
  private DoOrdersActivity activity;
  DoOrdersTimerTask(DoOrdersActivity activity) {
   this.activity = activity;
  }
  @Override
  public void run() {
    this.activity.listTime = this.activity.listTime + 1;
    // Stores the count under "knightlisttime" plus the order id, so the elapsed time survives
    // leaving the screen.
    AppHelper.savePreference(this.activity.context, "knightlisttime"+this.activity.orderId, this.activity.listTime + "");
    String time = "" + CommonUtil.formatDuration(this.activity.listTime);
    this.activity.doordersTime.setText(time);
    this.activity.orderInfo.setReal_time(this.activity.listTime+"");
    // With a price set, the subtotal is computed from elapsed seconds. Without one, it falls back
    // to the order's existing subtotal.
    if(this.activity.price != null) {
      this.activity.subtotal = AppHelper.calcTimePrice(this.activity.listTime + "", this.activity.price) + "";
    } else {
      this.activity.subtotal = this.activity.orderInfo.getSubtotal();
    }

    // The subtotal must parse as a double, or this throws. It is shown with two decimals, so 12.5
    // becomes "12.50".
    this.activity.setLabel(this.activity.doordersListtime, "实时费用:", String.format("%.2f", Double.parseDouble(this.activity.subtotal)) + "元");
    this.activity.orderInfo.setKnight_charge(this.activity.subtotal);
    this.activity.orderInfo.setSubtotal(this.activity.subtotal);
    HashMap map = new HashMap();
    map.put("real_time", this.activity.listTime);
    map.put("subtotal", this.activity.subtotal);

    // A failed remote update is only logged, and the timer keeps ticking.
    try {
      TelteriaRepository.getInstance().updateOrder(this.activity.orderId, map);
    } catch (Exception exception) {
      exception.printStackTrace();
    }

   // Reposting itself 1000 ms later keeps the timer running until its callbacks are removed from
   // listHandler.
   this.activity. listHandler.postDelayed(this.activity.listRunnable, 1000L);
  }
}
