/*
 * Loads the nearby order pool for NearOrderActivity. onStart and onFinish post ShowRefreshRunnable
 * and HideRefreshRunnable to the swipe layout, so the spinner runs for the length of the request;
 * onFinish also dismisses the loading dialog. onSuccess parses the body through
 * OrderPoolListToken's type. A null, unsuccessful or empty result clears the adapter and shows the
 * empty view; otherwise the returned list replaces the adapter data.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.text.TextUtils;
import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.entity.BaseBean;
import com.renneno.knight.entity.OrderPoolBean;
import com.renneno.knight.util.JsonUtils;

import java.util.List;

final class NearOrderCallback extends HttpClient {

    /**
     * Package-visible so the two refresh runnables can reach the activity's swipe layout.
     */
    final NearOrderActivity activity;

    NearOrderCallback(NearOrderActivity nearOrderActivity) {
        activity = nearOrderActivity;
    }

    @Override
    public final void onStart() {
        if (activity.mSwipeRefreshLayout != null) {
            activity.mSwipeRefreshLayout.post(new ShowRefreshRunnable(this));
        }
    }

    @Override
    public final void onFailure(int errorNo) {
        activity.showToast(activity.getResources().getString(R.string.item_network_error));
        // On failure the items already shown are kept, but the empty view is set.
        activity.adapter.setEmptyView(R.layout.view_history_empty);
    }

    @Override
    protected final void onSuccess(Object response) {
        String json = (String) response;
        Log.e(NearOrderActivity.TAG, json);
        // An empty body leaves the list and the empty view unchanged.
        if (!TextUtils.isEmpty(json)) {
            BaseBean<List<OrderPoolBean>> orderPoolList =
                    JsonUtils.fromJson(json, new OrderPoolListToken(this).getType());
            if (orderPoolList == null || !orderPoolList.isSuccess() || orderPoolList.getData().size() <= 0) {
                activity.adapter.getData().clear();
                activity.adapter.notifyDataSetChanged();
                activity.adapter.setEmptyView(R.layout.view_history_empty);
            } else {
                activity.adapter.setNewData(orderPoolList.getData());
            }
        }
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
        if (activity.mSwipeRefreshLayout != null) {
            activity.mSwipeRefreshLayout.post(new HideRefreshRunnable(this));
        }
    }
}
