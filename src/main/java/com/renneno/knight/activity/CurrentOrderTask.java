/*
 * HTTP callback that checks for an order in progress. Result "pass" opens the undone-order page
 * through PageNavigator, built from MainActivity's activity field, and any other result toasts
 * that no order is ongoing. Parse errors and network failures each show their own toast instead.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;

final class CurrentOrderTask extends HttpClient {
    private MainActivity activity;

    CurrentOrderTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    protected final void onSuccess(Object response) {
        String body = (String) response;
        try {
            JSONObject json = new JSONObject(body);
            Log.e(this.activity.logTag, "获取当前订单>>" + json.toString());
            // Only the exact string "pass" opens the page; "1" or any other value counts as no
            // order.
            if (json.getString("result").equals("pass")) {
                PageNavigator.withActivity(this.activity.activity).openUndoneOrder();
            } else {
                this.activity.showToast("没有正在进行中的订单");
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.data_parse_fail));
        }

    }

    @Override
    public final void onFailure(int errorCode) {
        // A network failure shows the generic noitems text, not the no-order message.
        this.activity.showToast(this.activity.getResources().getString(R.string.noitems));
    }

    @Override
    public final void onFinish() {
    }
}
