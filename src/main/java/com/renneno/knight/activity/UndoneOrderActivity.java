/*
 * Lists the knight's orders that have not started yet. Every onResume and every pull-to-refresh
 * call loadOrders, which posts the stored knight id with fixed appname and company values and
 * hands the reply to UndoneOrderCallback. orders starts empty and is the list backing the adapter
 * built in initData.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renneno.knight.R;
import com.renneno.knight.entity.OrderInfo;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.BaseListAdapter;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UndoneOrderActivity extends BaseActivity {
    @BindView(R.id.undoneorder_list)
    ListView undoneorderList;
    @BindView(R.id.undoneorder_refresh)
    RefreshLayout undoneorderRefresh;

    private String knightId = "";
    /**
     * Built in initData over the orders list, which is also reachable from the callback and
     * listener objects given this activity.
     */
    BaseListAdapter<OrderInfo> orderAdapter;
    List<OrderInfo> orders = new ArrayList<OrderInfo>();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_undone_order;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        knightId = AppHelper.getPreference(context, "knight_id");
        undoneorderRefresh.setDistanceToTriggerSync(100);
        // Pull-to-refresh reuses loadOrders, so a swipe sends the same request as onResume.
        undoneorderRefresh.setOnRefreshListener(() -> loadOrders());
        undoneorderRefresh.setOnLoadListener(new UndoneOrderLoadingListener(this));
        orderAdapter = new UndoneOrderAdapter(this, this, R.layout.adapter_old_order_list, orders);
        undoneorderList.setAdapter(orderAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is shown before the request; loadOrders turns it off itself only in the
        // offline branch.
        undoneorderRefresh.setRefreshing(true);
        loadOrders();
    }


    private void loadOrders() {
        // Without a network, no request is sent: a toast is shown and the spinner stopped, so the
        // list keeps its previous contents.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.no_network));
            undoneorderRefresh.setRefreshing(false);
        } else {
            RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);
            params.put("appname", "雅快");
            params.put("company", AppConfig.defaultCity);

            HttpClient.post("http://api.example/knightv1/KnightGetMyNotStartOrders", params, new UndoneOrderCallback(this));
        }
    }

    @OnClick(R.id.undoneorder_back)
    public void onViewClicked(View view) {
        // Only the back control is routed to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.undoneorder_back:
                finish();
                break;
        }
    }


}
