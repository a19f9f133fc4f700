/*
 * HTTP callback that loads bills into MyBillActivity. On result "1" the JSON array named by
 * requestType is parsed into MyBill objects and, if non-empty, set on the adapter, with the list
 * scrolled back to the top. Other results toast the server's msg. onFinish marks the activity idle
 * and stops the refresh indicator.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.MyBill;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BillListTask extends HttpClient {
    private MyBillActivity activity;

    BillListTask(MyBillActivity activity) {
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
            Log.e(this.activity.logTag, "我的账单" + json.toString());
            Log.e(this.activity.logTag, "jsarrkey =====" + this.activity.requestType);
            String result = json.getString("result");
            if (result.equals("1")) {
                // The array key is requestType itself, such as "recharges". If the body lacks that
                // key, the JSONException leads to the parse-failure toast.
                JSONArray jsArr = json.getJSONArray(this.activity.requestType);
                this.activity.billList = JSON.parseArray(jsArr.toString(), MyBill.class);
                // billList has already been replaced above, but an empty result leaves the adapter
                // showing its old rows.
                if (this.activity.billList != null && this.activity.billList.size() > 0) {
                    this.activity.billAdapter.setData(this.activity.billList);
                    this.activity.billAdapter.notifyDataSetChanged();
                    this.activity.mybillList.setSelection(0);
                    // Clearing noMoreData lets BillLoadMoreListener request further pages again.
                    this.activity.noMoreData = false;
                }
            } else {
                String msg = json.getString("msg");
                this.activity.showToast(msg);
            }
        } catch (JSONException ex) {
            ThrowableExtension.printStackTrace(ex);
            this.activity.showToast(this.activity.getResources().getString(R.string.data_parse_fail));
        }

    }

    @Override
    public final void onFailure(int errorCode) {
        // Code 1003 fails without a toast; every other code shows noitems.
        if (errorCode != 1003) {
            this.activity.showToast(this.activity.getResources().getString(R.string.noitems));
        }
    }

    @Override
    public final void onFinish() {
        this.activity.idle = true;
        this.activity.mybillRefresh.setRefreshing(false);
    }
}
