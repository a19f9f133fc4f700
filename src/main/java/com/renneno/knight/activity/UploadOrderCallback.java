/*
 * HTTP callback for reporting an order from SubmitOrderActivity; loading shows from start to
 * finish, and an HTTP failure shows a toast. Success here is a result of "1" rather than "pass".
 * It clears the knight's current order, sets its status to 0 in TelteriaRepository and calls
 * upDriverisoffline("0") on the application. It then removes the order's saved preference and
 * finishes the activity. Any other result changes nothing on screen.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadOrderCallback extends HttpClient {
    private SubmitOrderActivity activity;

    UploadOrderCallback(SubmitOrderActivity activity) {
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
            Log.e(activity.logTag,"上报订单>>"+res);
            JSONObject json=new JSONObject(res);
            if(json.getString("result").equals("1")){
                try {
                    // Repository errors are caught on their own, so the offline call, the
                    // preference removal and finish still happen.
                    TelteriaRepository.getInstance().clearCurrentOrder(activity.knightId);
                    TelteriaRepository.getInstance().updateKnightStatus(activity.knightId, "0");

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ((MyApplication) activity.getApplicationContext()).upDriverisoffline("0");
                AppHelper.removePreference(activity.context,activity.orderId);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast(activity.getResources().getString(R.string.data_exception));
        }
    }
}
