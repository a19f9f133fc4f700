/*
 * Turns the server's route-line reply into the list shown by CityLineActivity. The activity's
 * loading indicator is shown in onStart and dismissed in onFinish. onSuccess parses the JSON and
 * either refills the adapter or toasts the server's message, and onFailure toasts a network error.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.Route_Lines;

import org.json.JSONException;
import org.json.JSONObject;

final class CityLineCallback extends HttpClient {
    private CityLineActivity activity;

    CityLineCallback(CityLineActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object result) {
        String res = (String) result;
        try {
            JSONObject jobject = new JSONObject(res);
            Log.e(activity.logTag, "获取路线>>" + jobject.toString());
            // Only a "pass" result carries route_lines. Any other result must come with a message
            // key; if that key is missing, a JSONException is thrown and the parse-error toast is
            // shown instead.
            if (jobject.getString("result").equals("pass")) {
                String route_lines = jobject.getString("route_lines");
                // The parsed list is stored on the activity first, then given to the adapter,
                // which is told to redraw.
                activity.routeLines = JSON.parseArray(route_lines, Route_Lines.class);
                activity.adapter.setData(activity.routeLines);
                activity.adapter.notifyDataSetChanged();
            } else {
                String message = jobject.getString("message");
                activity.showToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast(activity.getResources().getString(R.string.login_resolve_error));
        }
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onFailure(int statusCode) {
        activity.showToast(activity.getResources().getString(R.string.login_network_error));
    }

    @Override
    public final void onStart() {
        activity.showDefaultLoading();
    }
}
