/*
 * Handles the server reply to changing the goods price on a buy-type order in GotoOrdersActivity.
 * The new price string passed in is applied locally only after the server answers "pass". The
 * server's "message" is shown for both success and rejection.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class ModifyPriceCallback extends HttpClient {
    private GotoOrdersActivity activity;
    /**
     * The new goods price as entered; it is both shown and used in the subtotal.
     */
    private String goodCharge;

    ModifyPriceCallback(GotoOrdersActivity activity, String goodCharge) {
        this.activity = activity;
        this.goodCharge = goodCharge;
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
        String res = (String) rsp;
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "帮买修改定金>>" + json.toString());
            String result = json.getString("result");
            if (result.equals("pass")) {
                this.activity.gotoXiugaidj.setVisibility(View.GONE);
                GotoOrdersActivity.setLabelText(this.activity.gotoEnd, "物品价格:", this.goodCharge + "元");
                this.activity.order.setPrice_difference(json.getString("price_difference"));//差价
                this.activity.order.setGood_charge(this.goodCharge);//货单

                // For example, a goodCharge of "30" and a knight charge of "8.5" give the string
                // "38.5". That string is passed to formatDecimal with 0.
                String subtotalTemp = ("" + (Double.parseDouble(this.goodCharge) + Double.parseDouble(this.activity.order.getKnight_charge())));
                String subtotal = "" + AppHelper.formatDecimal(subtotalTemp, 0);
                this.activity.order.setSubtotal(subtotal);

                // Saves the updated order fields after the label and price values have been
                // changed in memory.
                this.activity.saveOrder();
            }
            // If "message" is missing, this throws after the order has already been updated and
            // saved, and the parse-failure toast is shown.
            String message = json.getString("message");
            this.activity.showToast(message);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.data_parse_fail));
        }

    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }
}
