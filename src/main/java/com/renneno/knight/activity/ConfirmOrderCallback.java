/*
 * Handles the server reply to confirming the current step of the order in GotoOrdersActivity. On
 * "pass" it stops the activity's listeners, speaks a prompt and opens the next page. The choice
 * depends on both the order's knight type and the activity's knightType field. The screen is then
 * closed. Any other result shows the server's "message" text, not "msg" as in the cancel reply.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;

// 确认接口

final class ConfirmOrderCallback extends HttpClient {
    private GotoOrdersActivity activity;

    ConfirmOrderCallback(GotoOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int httpStatus) {
        this.activity.showToast(this.activity.getResources().getString(R.string.network_fail));
    }

    @Override
    protected final void onSuccess(Object rsp) {
        try {
            String res = (String) rsp;
            // The raw body is logged before parsing so that it is still recorded when the JSON
            // constructor throws.
            Log.e(this.activity.logTag, "确认接口>>" + res);
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "确认接口>>" + json.toString());
            String result = json.getString("result");
            if (result.equals("pass")) {
                this.activity.removeListeners();

                // Order types "1", "4" and "5" share the arrival prompt; every other type goes to
                // the do-orders page.
                if (this.activity.order.getKnight_type().equals("1") || this.activity.order.getKnight_type().equals("4") || this.activity.order.getKnight_type().equals(
                        "5")) {
                    this.activity.speakText("您已就位,请确认物品信息,并及时完成配送");
                    // For example, an order of type "4" on an activity whose knightType is "4"
                    // opens the confirm-goods page, and type "1" opens the submit-order page.
                    if ("4".equals(activity.knightType)) {
                        PageNavigator.withActivity(this.activity.activity).openComfirmGoods(this.activity.orderId);
                    } else {
                        PageNavigator.withActivity(this.activity.activity).openSubmitOrder(this.activity.orderId);
                    }
                } else {
                    // Only types "2" and "3" get a spoken prompt in this branch; other types open
                    // the do-orders page silently.
                    if (this.activity.knightType.equals("2")) {
                        this.activity.speakText("物品购买完成,请尽快完成配送");
                    } else if (this.activity.knightType.equals("3")) {
                        this.activity.speakText("您已抵达排队位置,请核实排队信息,并及时完成排队内容");
                    }
                    PageNavigator.withActivity(this.activity.activity).openDoOrders(this.activity.orderId);
                }
                // Runs on every "pass" path, after the next page has been started.
                this.activity.finish();

            } else {
                String message = json.getString("message");
                this.activity.showToast(message);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.data_parse_fail));
        }

    }

    @Override
    public final void onFinish() {
        this.activity.dismissLoading();
    }
}
