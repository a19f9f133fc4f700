package com.renneno.knight.activity;

import a.a.a.a_2;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to ending a queued order. This endpoint signals success with result "1" and
 * puts errors under "msg", not "message".
 */
final class EndQueueCallback extends a_2 {
    private DoOrdersActivity activity;

    EndQueueCallback(DoOrdersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // a.a.a.a_2
    public void a() {
        this.activity.showDefaultLoading();
    }

    @Override  // a.a.a.a_2
    public void a(int statusCode) {
        this.activity.showToast(this.activity.getResources().getString(R.string.error_connect));
    }

    @Override
    protected void a(Object data) {
        String res = ((String)data);
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "代排队结束订单>>" + json.toString());
            if(json.getString("result").equals("1")) {
                // Types 1, 4 and 5 only close the screen. Any other type opens submit-order before
                // closing.
                if(this.activity.orderInfo.getKnight_type().equals("1") || this.activity.orderInfo.getKnight_type().equals("4") || this.activity.orderInfo.getKnight_type().equals("5")) {
                }
                else {
                    PageNavigator.withActivity(this.activity.activity).openSubmitOrder(this.activity.orderId);
                }

                this.activity.finish();
            }
            else {
                // On failure the screen stays open.
                String msg = json.getString("msg");
                this.activity.showToast(msg);
            }
        }
        catch(JSONException e) {
            com.google.a.a.a.a.a.a_2.a(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.error_service_data));
        }
    }

    @Override  // a.a.a.a_2
    public void b() {
        this.activity.dismissLoading();
    }
}
