/*
 * HTTP callback that refreshes an order's price for SubmitOrderActivity; loading shows from start
 * to finish, and an HTTP failure shows a toast. The reply's msg is toasted whatever the result. On
 * pass, the new subtotal goes into orderInfo, the first voucher's id and credit are kept if any
 * voucher came back, and the order is saved locally and shown again.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RefreshOrderCallback extends HttpClient {
    private SubmitOrderActivity activity;

    RefreshOrderCallback(SubmitOrderActivity activity) {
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
            Log.e(activity.logTag,"刷新订单信息>>"+json.toString());
            String result=json.getString("result");
            // msg is read before result is checked, so a reply without msg ends in the
            // data-exception toast even when it passed.
            String msg=json.getString("msg");
            activity.showToast(msg);
            if(result.equals("pass")){
                String subtotal=json.getString("subtotal");
                JSONArray jsonArray = json.getJSONArray("vouchers");
                // With an empty voucher array the activity keeps its previous voucherId and
                // voucherAmount; only the first entry is ever read.
                if (jsonArray.length()>0)
                {
                    activity.voucherId = jsonArray.getJSONObject(0).getString("id");
                    activity.voucherAmount = jsonArray.getJSONObject(0).getString("credit");
                }

                activity.orderInfo.setSubtotal(subtotal);
                activity.saveOrderLocal();
                activity.showOrderInfo(activity.orderInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast(activity.getResources().getString(R.string.data_exception));
        }
    }
}
