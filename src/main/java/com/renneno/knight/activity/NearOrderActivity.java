/*
 * Lists orders near the knight's current position in a pull-to-refresh RecyclerView. initData
 * registers a location callback that stores the first position fix, loads orders, and then stops
 * location updates. Later loads come from swipe refresh and onResume, and both run only once a
 * position is known. Each load posts the knight id and coordinates to the order endpoint, and
 * NearOrderCallback handles the reply.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renneno.knight.R;
import com.renneno.knight.adapter.OrderPoolAdapter;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.MyApplication;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.view.QiLinLinearLayoutManager;

/**
 * 用于附近订单界面的逻辑
 */


public class NearOrderActivity extends BaseActivity {
    public static final String TAG = NearOrderActivity.class.getSimpleName();
    @BindView(R.id.rv_pool)
    RecyclerView mRvPool;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    OrderPoolAdapter adapter;
    /**
     * 0.0 in either coordinate means no fix has arrived yet.
     */
    private double lat =0.0,lng = 0.0;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_nearbyorders;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        adapter = new OrderPoolAdapter();
        adapter.attachTo(mRvPool);
        mRvPool.setLayoutManager(new QiLinLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvPool.setHasFixedSize(true);
        mRvPool.setAdapter(adapter);
        mRvPool.addOnItemTouchListener(new NearOrderItemClickListener(this));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_blue, R.color.refresh_green, R.color.refresh_orange, R.color.refresh_red);

        // A swipe before the first fix does nothing.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if( 0.0 != lat && 0.0 != lng){
                loadOrders(lat, lng);
            }
        });
        MyApplication.getInstance().setLocChangerLis(location ->{
            lat = location.getLatitude();
            lng = location.getLongitude();
            loadOrders(lat,lng);
            // Location is stopped after the first fix, so lat and lng keep that first position for
            // all later refreshes.
            MyApplication.getInstance().stoploc();
        } , TAG );
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // On the first resume no fix exists yet, so the initial load comes from the location
        // callback.
        if( 0.0 != lat && 0.0 != lng){
            loadOrders(lat, lng);
        }
    }

    /**
     * Without a network connection, only a toast is shown and no request is made.
     */
    private void loadOrders(double latitude, double longitude) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.network_not_well_please_try_later));
        } else {
            // The knight id comes from stored preferences and is sent along with the coordinates,
            // app name and default city.
            String knightId = AppHelper.getPreference(context, "knight_id");
            RequestParams mParams = new RequestParams(this);
            mParams.put("knight_id", knightId);
            mParams.put("latitude", latitude);
            mParams.put("longitude", longitude);
            mParams.put("appname", "飞骑");
            mParams.put("company", AppConfig.defaultCity);

            HttpClient.post("https://ps.knightapp.example/knightv1/KnightGetHandleOrders", mParams, new NearOrderCallback(this));

        }
    }

}
