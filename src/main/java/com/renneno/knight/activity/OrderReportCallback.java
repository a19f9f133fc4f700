/*
 * Handles the reply to ComfirmGoodsActivity's order report. Loading is shown from onStart to
 * onFinish, and a failure shows a network error toast. Only a JSON "result" of "1" closes the
 * order locally: the current order is cleared, the knight status is set to "0", "0" is passed to
 * upDriverisoffline, the order's preference is removed and the activity finishes. Any other result
 * leaves the screen open without a message.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderReportCallback extends HttpClient {

  private final ComfirmGoodsActivity activity;

  /**
   * Instantiates a new instance of this class.
   */
  OrderReportCallback(ComfirmGoodsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStart() {
    activity.showDefaultLoading();
  }

  @Override
  public final void onFinish() {
    activity.dismissLoading();
  }

  @Override
  public final void onFailure(int i) {
    activity.showToast(activity.getResources().getString(R.string.not_net_error_tip));
  }

  @Override
  protected final void onSuccess(Object rspdata) {
    String respString = (String) rspdata;
    try {
      Log.e(activity.logTag,"上报订单>>"+respString);
      JSONObject rsp = new JSONObject(respString);
      if(rsp.getString("result").equals("1")){
        // Repository errors are only printed, so the later steps still run.
        try {
          TelteriaRepository.getInstance().clearCurrentOrder(activity.knightId);
          TelteriaRepository.getInstance().updateKnightStatus(activity.knightId, "0");
        } catch (Exception e) {
          ThrowableExtension.printStackTrace(e);
        }
        ((MyApplication) activity.getApplicationContext()).upDriverisoffline("0");
        AppHelper.removePreference(activity.context,activity.orderId);
        activity.finish();
      }

    } catch (JSONException e) {
      // A malformed body or a missing "result" key both end up here.
      ThrowableExtension.printStackTrace(e);
      activity.showToast(activity.getResources().getString(R.string.jsonfailretry));
    }
  }

}
