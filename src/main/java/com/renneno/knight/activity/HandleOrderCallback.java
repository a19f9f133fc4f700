/*
 * Fetches order details for ReceivedHandleOrderActivity. It shows loading while the request runs,
 * toasts on a transport failure, and on success passes the parsed order to showOrderInfo.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import com.renneno.knight.R;
import com.renneno.knight.entity.HandleOrderBean;
import com.renneno.knight.util.JsonUtils;

final class HandleOrderCallback extends HttpClient {
    private ReceivedHandleOrderActivity activity;

    HandleOrderCallback(ReceivedHandleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(int errorCode) {
        this.activity.showToast(this.activity.getResources().getString(R.string.common_error_http));
    }

    @Override
    protected final void onSuccess(Object response) {

        HandleOrderBean handleOrderBean = JsonUtils.fromJson((String) response, HandleOrderBean.class);
        // A null parse or an unsuccessful flag is dropped with no message, leaving the screen
        // unchanged.
        if (handleOrderBean != null && handleOrderBean.isSuccess()) {
            ReceivedHandleOrderActivity.showOrderInfo(activity, handleOrderBean.getOrder());
        }
    }

    @Override
    public final void onFinish() {
        this.activity.dismissLoading();
    }
}
