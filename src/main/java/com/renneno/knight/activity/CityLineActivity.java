/*
 * Lists same-city freight routes near the rider. initData takes the current location from
 * MainActivity when that activity is alive, then attaches the empty adapter. Only after that does
 * it post latitude and longitude, with the reply going to CityLineCallback. With no network or no
 * location, no request is sent and a toast explains why, leaving the list empty.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.renneno.knight.R;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.util.PageNavigator;
import com.renneno.knight.entity.Route_Lines;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityLineActivity extends BaseActivity {
    BaseListAdapter<Route_Lines> adapter;
    @BindView(R.id.carline_ly_back)
    RelativeLayout carlineBar;
    @BindView(R.id.carline_tv)
    TextView carline_tv;

    @BindView(R.id.carline_list)
    ListView carline_list;
    private AMapLocation location = null;
    List<Route_Lines> routeLines = new ArrayList<>();
    /**
     * Read from the intent extra "type"; it is 0 when the extra is absent.
     */
    int lineType;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_carline;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        // The location can only come from a live MainActivity; otherwise it stays null.
        if (PageNavigator.isActivityAlive((MainActivity.class))) {
            location = PageNavigator.getActivity(MainActivity.class).getCurrentLocation();
        }
        lineType = getIntent().getIntExtra("type", 0);

        carlineBar.setVisibility(View.VISIBLE);
        carline_tv.setText("同城货运");
        // The adapter wraps routeLines, so the list updates when that list is filled and the
        // adapter is notified.
        adapter = new RouteLinesAdapter(this, this, R.layout.item_route_line, routeLines);
        carline_list.setAdapter(adapter);

        //先判断是否联网
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.bad_network));
            return;
        }

        //首先得到位置位置信息
        if (location == null && PageNavigator.isActivityAlive((MainActivity.class))) {
            // A second attempt to read MainActivity's location, made only when the first one left
            // it null.
            location = PageNavigator.getActivity(MainActivity.class).getCurrentLocation();
        }

        // No request is sent without coordinates.
        if (location == null) {
            showToast("无法定位");
            return;
        }

        final RequestParams params = new RequestParams(this);
        params.put("latitude", location.getLatitude());//纬度
        params.put("longitude", location.getLongitude());//经度
        params.put("appname", "SampleApp");
        params.put("company", AppConfig.defaultCity);
        HttpClient.post("https://ps.courier.example/clientv1/ClientGetRouteLines", params, new CityLineCallback(this));
    }

    @OnClick({R.id.carline_ly_back2})
    public void onViewClicked() {
        finish();
    }
}
