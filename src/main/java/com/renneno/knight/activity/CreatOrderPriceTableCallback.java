/*
 * Loads the price tables for order creation. A loading indicator shows from onStart until
 * onFinish, and an HTTP failure shows a server-error toast. On a "pass" result, the share and
 * queue price strings go to the activity's parsers; any other result shows the server's message.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;

import org.json.JSONException;
import org.json.JSONObject;

final class CreatOrderPriceTableCallback extends HttpClient {
  private CreatOrderActivity activity;
  CreatOrderPriceTableCallback(CreatOrderActivity activity) {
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
    // The response body arrives as an Object and must be a String for this cast to succeed.
    String responseBody = (String) response;
    try {
      JSONObject json = new JSONObject(responseBody);
      Log.e(activity.logTag, "获取价格表>>" + json.toString());
      String result = json.getString("result");
      if("pass".equals(result)) {
        String price = json.getString("knight_share_prices");
        activity.parseSharePrices(price);
        String prices = json.getString("knight_prices");
        activity.parseQueuePrices(prices);
      } else {
        String message = json.getString("message");
        activity.showToast(message);
      }
    } catch (JSONException exception) {
      exception.printStackTrace();
      activity.showToast(activity.getResources().getString(R.string.server_error_format));
    }

    // These run after every success path, including a rejected result or a parse error. They let
    // the screen select a knight type and show a price even when no new tables arrived.
    activity.selectDefaultKnightType();
    activity.refreshPriceForType();
  }

  @Override
  public void onFinish() {
    activity.dismissLoading();
  }
}
