/*
 * HTTP callback for the cash-collected request of SubmitOrderActivity: the activity's loading
 * indicator shows from start to finish, and an HTTP failure shows a generic toast. On a pass
 * result, knight type 1 or 4 opens the do-orders page for the same order. Any other type clears
 * the knight's current order and sets its status to 0 in TelteriaRepository, calls
 * upDriverisoffline("0") on the application and removes the order's saved preference. In both
 * branches the activity then finishes; a result other than pass does nothing.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.util.TelteriaRepository;
import com.renneno.knight.presenter.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class CashCollectCallback extends HttpClient {
    private SubmitOrderActivity activity;

    CashCollectCallback(SubmitOrderActivity activity) {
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
            Log.e(activity.logTag,"已收现金>>"+res);
            JSONObject json=new JSONObject(res);
            if(json.getString("result").equals("pass")){
                if (activity.orderInfo.getKnight_type().equals("1")||activity.orderInfo.getKnight_type().equals("4")) {
                    activity.showToast("已收现金,开始服务");
                    PageNavigator.withActivity(activity.activity).openDoOrders(activity.orderId);
                } else {
                    try {
                        // Repository failures are caught on their own so that the offline call,
                        // the preference removal and finish still run.
                        TelteriaRepository.getInstance().clearCurrentOrder(activity.knightId);
                        TelteriaRepository.getInstance().updateKnightStatus(activity.knightId, "0");

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ((MyApplication) activity.getApplicationContext()).upDriverisoffline("0");
                    AppHelper.removePreference(activity.context,activity.orderId);
                }
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast(activity.getResources().getString(R.string.data_exception));
        }
    }
}
