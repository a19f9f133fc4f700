/*
 * HTTP callback for confirming an edited delivery order from SubmitOrderActivity; loading shows
 * from start to finish, and an HTTP failure shows a generic toast. On a pass result it toasts
 * success, registers the activity's valueListener on the order's status field, keeps the returned
 * reference in syncReference and then saves the order locally. Any other result toasts the
 * server's message.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.TelteriaRepository;

import org.json.JSONException;
import org.json.JSONObject;

final class HelpDeliveryConfirmCallback extends HttpClient {
    private SubmitOrderActivity activity;

    HelpDeliveryConfirmCallback(SubmitOrderActivity activity) {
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
            Log.e(activity.logTag,"帮我送物品确认>>"+res);
            JSONObject json=new JSONObject(res);
            Log.e(activity.logTag,"帮我送物品确认>>"+json.toString());
            String result=json.getString("result");
            if(result.equals("pass")){
                activity.showToast("订单修改成功");
                try {
                    // The registration is wrapped separately, so a repository failure still lets
                    // saveOrderLocal run.
                    activity.syncReference= TelteriaRepository.getInstance().addOrderListener(activity.orderId,"status",activity.valueListener);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                activity.saveOrderLocal();
            }else{
                // A non-pass reply without a message field throws JSONException and ends in the
                // data-exception toast.
                String message=json.getString("message");
                activity.showToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast(activity.getResources().getString(R.string.data_exception));
        }
    }
}
