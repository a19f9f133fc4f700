/*
 * Handles the order-creation request. A loading indicator shows from start to finish, and an HTTP
 * failure shows a server-error toast. On a "pass" result the returned order is stored, its page is
 * opened and this screen closes. Otherwise the server's message is shown.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;

final class CreatOrderSubmitCallback extends HttpClient {
  private CreatOrderActivity activity;
  CreatOrderSubmitCallback(CreatOrderActivity activity) {
   this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.showDefaultLoading();
  }

  @Override
  public void onFailure(int statusCode) {
    activity.showToast(activity.getResources().getString(R.string.server_error));
  }

  @Override
  protected void onSuccess(Object response) {
    String str = (String) response;

    try {
      JSONObject json = new JSONObject(str);
      Log.e(this.activity.logTag, "生成订单>>" + json.toString());
      if (json.getString("result").equals("pass")) {
        JSONObject order = json.getJSONObject("order");
        String orderId = order.getString("id");
        // The order JSON is saved under its own id as the key. DoOrdersCancelDialogClickListener
        // removes that same key when the order is cancelled.
        AppHelper.savePreference(this.activity.context, orderId, order.toString());
        PageNavigator.withActivity(this.activity.activity).openGotoOrders(orderId);
        // Global state is updated before finish(): the current status becomes "1", the flags
        // counter goes up by one, and the application reports driver state "1".
        AppHelper.getInstance().currentStatus = "1";
        AppHelper.getInstance().flags++;
        ((MyApplication) this.activity.getApplicationContext()).upDriverisoffline("1");
        this.activity.finish();
      } else {
        String message = json.getString("message");
        this.activity.showToast(message);
      }
    } catch (JSONException exception) {
      exception.printStackTrace();
      this.activity.showToast(this.activity.getResources().getString(R.string.server_error_format));
    }
  }

  @Override
  public void onFinish() {
    this.activity.dismissLoading();
  }
}
