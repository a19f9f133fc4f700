/*
 * Handles the order-detail response fetched for a new order ID and opens NewOrderActivity with the
 * order JSON. Only a result of "pass" does anything; other results are ignored, and failures and
 * unparsable JSON are only logged. AppConfig.alertedOrders records each order the checks let
 * through, with "1" for a shared order and "0" for an unshared one.
 */
package com.renneno.knight.service;

import android.content.Intent;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.activity.NewOrderActivity;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.util.AppConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import net.http.client.HttpClient;
import com.alibaba.fastjson.JSON;

final class OrderResultCallback extends HttpClient {
    private GetOrderService service;
    private String orderId;

    OrderResultCallback(GetOrderService service, String orderId) {
        this.service = service;
        this.orderId = orderId;
    }

    @Override
    public final void onStart() {}
    @Override
    protected final void onSuccess(Object json) {
        String response = (String) json;
        try {
            JSONObject jsonObject = new JSONObject(response);
            Log.e(service.tag, "订单详情>>" + jsonObject.toString());
            String result = jsonObject.getString("result");
            if (result.equals("pass")) {
                String order = jsonObject.getString("order");
                // Only the fields OrderInfo maps are parsed; the activity still gets the raw order
                // string.
                OrderInfo orderInfo = JSON.parseObject(order, OrderInfo.class);
                boolean shown = false;
                //如果是共享订单
                if (orderInfo.getIs_share_order().equals("1")) {
                    boolean resultOrdersIsNotOrderId = true;
                    for (Map.Entry<String, String> entry : AppConfig.alertedOrders.entrySet()) {
                        String value = entry.getValue();
                        if (value.equals("0")) {
                            resultOrdersIsNotOrderId = false;
                        }
                    }
                    //订单数组里没有非共享订单时，才显示
                    if (resultOrdersIsNotOrderId) {
                        AppConfig.alertedOrders.put(orderId, "1");
                        Intent intent = new Intent(service.getApplicationContext(), NewOrderActivity.class);
                        intent.putExtra("order", order);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(intent);
                        shown = true;
                    }
                } else {
                    //订单数组里面没有订单时，才显示
                    if (AppConfig.alertedOrders.isEmpty()) {
                        AppConfig.alertedOrders.put(orderId, "0");
                        Intent intent = new Intent(service.getApplicationContext(), NewOrderActivity.class);
                        intent.putExtra("order", order);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(intent);
                        shown = true;
                    }
                }

                // Shown once. Held back by the checks above, it still shows here: only a submitted
                // order leaves AppConfig.alertedOrders, so a refused or cancelled one would hold back every
                // later alert.
                if (!shown) {
                    Intent intent = new Intent(service.getApplicationContext(), NewOrderActivity.class);
                    intent.putExtra("order", order);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    service.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            // Missing result or order keys also land here, since getString throws JSONException
            // for them.
            ThrowableExtension.printStackTrace(e);
        }
    }
    @Override
    public final void onFailure(int errorCode) {
        Log.e(service.tag, "errorCode>>" + errorCode);
    }
    @Override
    public final void onFinish() {}
}
