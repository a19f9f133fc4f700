/*
 * Handles the reply to ComfirmGoodsActivity's cash-received request. The loading indicator is
 * shown in onStart and dismissed in onFinish, and a failure shows a network error toast. A JSON
 * body whose "result" is "pass" always finishes the activity. For knight type "1" or "4" it first
 * opens DoOrders for orderId. For any other type it clears the knight's current order, sets the
 * knight status to "0", passes "0" to upDriverisoffline and removes the order's stored preference.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;

import org.json.JSONException;
import org.json.JSONObject;

final class CashPaymentCallback extends HttpClient {
  private final ComfirmGoodsActivity activity;

  /**
   * Instantiates a new instance of this class.
   */
  CashPaymentCallback(ComfirmGoodsActivity activity) {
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
  public final void onFailure(int statusCode) {
    activity.showToast(activity.getResources().getString(R.string.not_net_error_tip));
  }

  @Override
  protected final void onSuccess(Object rspdata) {
    String respString = (String) rspdata;
    try {
      Log.e(activity.logTag,"已收现金>>"+respString);
      JSONObject rspJson = new JSONObject(respString);
      // Any other result is ignored with no message. A missing "result" key makes getString throw
      // JSONException, which shows the retry toast.
      if(rspJson.getString("result").equals("pass")) {
        if(activity.orderInfo.getKnight_type().equals("1") || activity.orderInfo.getKnight_type().equals("4")){
          activity.showToast("已收现金,开始服务");
          PageNavigator.withActivity(activity.activity).openDoOrders(activity.orderId);
        }else {
          // Repository errors are only printed, so the local cleanup and finish still run.
          try {
            TelteriaRepository.getInstance().clearCurrentOrder(activity.knightId);
            TelteriaRepository.getInstance().updateKnightStatus(activity.knightId,"0");
          } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
          }
          ((MyApplication) activity.getApplicationContext()).upDriverisoffline("0");
          AppHelper.removePreference(activity.context,activity.orderId);
        }
        activity.finish();
      }
    } catch (JSONException e) {
      ThrowableExtension.printStackTrace(e);
      activity.showToast(activity.getResources().getString(R.string.jsonfailretry));
    }
  }
}
