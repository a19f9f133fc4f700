/*
 * Parses the order-status response into a BaseBean of CaptureOrderBean, stores the status on the
 * activity as a string and refreshes its status view. A status of "10", or an unsuccessful
 * response, closes the activity; the unsuccessful case first toasts the server message.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import com.renneno.knight.R;
import com.renneno.knight.entity.BaseBean;
import com.renneno.knight.entity.CaptureOrderBean;
import com.renneno.knight.util.JsonUtils;

final class CaptureOrderCallback extends HttpClient {
    private ReceivedHandleOrderActivity activity;

    CaptureOrderCallback(ReceivedHandleOrderActivity activity) {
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

        CaptureOrderBean bean;
        // The TypeToken subclass carries the full generic type BaseBean<CaptureOrderBean>, so the
        // data field is built as that bean.
        BaseBean<CaptureOrderBean> baseBean = JsonUtils.fromJson((String) response, new CaptureOrderTypeToken(this).getType());
        if (baseBean.isSuccess()) {
            bean = baseBean.getData();

            // String.valueOf turns a numeric status of 10 into "10", the form the check below
            // compares against.
            this.activity.handleOrderType = String.valueOf(bean.getStatus());

            ReceivedHandleOrderActivity.updateStatusView(this.activity, this.activity.handleOrderType);

            // 状态为 "10" 时关闭该页面
            if (this.activity.handleOrderType.equals("10")) {
               activity.finish();
            }
        } else {
            this.activity.showToast(baseBean.getMessage());
            activity.finish();
        }
    }

    @Override
    public final void onFinish() {
        this.activity.dismissLoading();
    }
}
