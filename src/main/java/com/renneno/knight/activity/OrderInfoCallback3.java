/*
 * HTTP callback that loads an order by its id for SubmitOrderActivity; loading shows from start to
 * finish, and an HTTP failure shows a toast. On a pass result, the raw order JSON is first saved
 * in preferences under the order id. It is then parsed with fastjson into the activity's orderInfo
 * and displayed. Otherwise the reply's msg is toasted.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderInfoCallback3 extends HttpClient {
    private SubmitOrderActivity activity;

    OrderInfoCallback3(SubmitOrderActivity activity) {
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
        activity.showToast(activity.getResources().getString(R.string.http_failure));
    }

    @Override
    protected final void onSuccess(Object object) {
        String res=(String)object;

        try {
            JSONObject json=new JSONObject(res);
            Log.e(activity.logTag,"根据订单号获取订单信息>>"+json.toString());

            String result=json.getString("result");
            if(result.equals("pass")){
                String order=json.getString("order");
                // The raw string is stored before parsing, so it is kept even when the fastjson
                // parse or the display throws.
                AppHelper.savePreference(activity.context, activity.orderId, order);
                activity.orderInfo = JSON.parseObject(order, OrderInfo.class);
                activity.showOrderInfo(activity.orderInfo);
            }else{
                String msg=json.getString("msg");
                activity.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast(activity.getResources().getString(R.string.data_exception));
        }
    }
}
