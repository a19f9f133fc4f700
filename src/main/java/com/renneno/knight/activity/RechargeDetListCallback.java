/*
 * Handles the response to the first-page request for the withdrawal and recharge list. A "pass"
 * result replaces the activity's withdraws list with the parsed records and, when it is not empty,
 * pushes it into the adapter. It then clears hasMore, which RechargeDetLoadMoreListener reads to
 * decide whether to fetch the next page. onFinish stops the swipe-refresh indicator, and onFailure
 * and parse errors only show a toast.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.entity.Withdraw;

import org.json.JSONException;
import org.json.JSONObject;
import com.alibaba.fastjson.JSON;

final class RechargeDetListCallback extends HttpClient {

    private RechargeDetActivity activity;

    RechargeDetListCallback(RechargeDetActivity rechargeDetActivity) {
        this.activity = rechargeDetActivity;
    }

    @Override
    public final void onStart() {

    }

    @Override
    protected final void onSuccess(Object response) {
        String json = (String) response;

        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.e(RechargeDetActivity.TAG, "提现充值列表" + jsonObject.toString());
            // getString throws JSONException when the key is absent, which lands in the catch
            // block and shows the parse-failure toast.
            String result = jsonObject.getString("result");
            if (result.equals("pass")) {
                String records = jsonObject.getString("records");
                // The field is overwritten even when the records are empty, so a later load-more
                // appends only if this first page returned something.
                activity.withdraws = JSON.parseArray(records, Withdraw.class);
                // With an empty or null result the adapter keeps whatever data it showed before.
                if (activity.withdraws != null && activity.withdraws.size() > 0) {
                    activity.adapter.setData(activity.withdraws);
                    activity.adapter.notifyDataSetChanged();
                    // A false hasMore is what lets the next scroll reset call loadNextPage.
                    activity.hasMore = false;
                }

            }


        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            activity.showToast(activity.getResources().getString(R.string.data_parse_fail));
        }


    }


    @Override
    public final void onFinish() {
        // Clears the refresh spinner that the swipe gesture started.
        activity.rechargedetRefresh.setRefreshing(false);
    }

    @Override
    public final void onFailure(int code) {
        Log.e(RechargeDetActivity.TAG, "提现充值列表" + "onFailure" + code);
        String message = activity.getResources().getString(R.string.noitems);
        activity.showToast(message);
    }


}
