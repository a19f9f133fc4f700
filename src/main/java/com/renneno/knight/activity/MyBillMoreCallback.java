/*
 * Handles the reply to a bill-screen load-more request. When result is "1", it reads the JSON
 * array stored under the key held in activity.requestType, appends the parsed bills to billList,
 * refreshes the adapter and advances pageIndex. Any other result shows the server's msg as a
 * toast. onFinish ends the loading indicator.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.entity.MyBill;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//我的账单获取更多的请求回调接口
final class MyBillMoreCallback extends HttpClient {
    //该回调类持有MyBillActivity类的引用
    private MyBillActivity activity;

    MyBillMoreCallback(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {

    }

    @Override
    protected final void onSuccess(Object responseBody) {
        String resContent = (String) responseBody;
        Log.e(activity.logTag, "获取更多>>>" + resContent);
        try {
            JSONObject jsonObject = new JSONObject(resContent);
            String resmsg = jsonObject.getString("result");
            if (resmsg.equals("1")) {
                JSONArray ja = jsonObject.getJSONArray(activity.requestType);
                List<MyBill> list = JSON.parseArray(ja.toString(), MyBill.class);
                if (list != null && list.size() > 0) {
                    activity.billList.addAll(list);
                    activity.billAdapter.setData(activity.billList);
                    activity.billAdapter.notifyDataSetChanged();
                }
                // pageIndex advances even when the page came back empty, so the next request asks
                // for the page after this one.
                activity.pageIndex++;
            } else {
                String msg = jsonObject.getString("msg");
                activity.showToast(msg);
            }
        } catch (JSONException e) {
            // A malformed body or a missing key is logged with the raw text, and the bill list and
            // page index stay as they were.
            ThrowableExtension.printStackTrace(e);
            Log.e(activity.logTag, "" + resContent);
        }
    }

    @Override
    public final void onFinish() {
        //结束加载更多的状态
        activity.mybillRefresh.setLoading(false);
    }

    @Override
    public final void onFailure(int failCode) {
        // Failure code 1003 passes without a toast. Every other code shows the network error
        // string.
        if (failCode != 1003) {
            activity.showToast(activity.getResources().getString(R.string.internet_error));
        }
    }
}
