/*
 * Lists the user's orders in three tabs (myokorder, myxdorder and myjdorder), each fetched from
 * its own URL, with pull-to-refresh and paged load-more. initData wires the refresh layout and the
 * adapter, then triggers the first tab through onViewClicked. A tab click sets requestUrl and
 * calls refreshData to post page 0, and the load listener posts page pageIndex + 1 to the same
 * URL. The idle flag keeps a tab click from starting a second reload while one is pending.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

public class MyOrderActivity extends BaseActivity {
  @BindView(R.id.myokorder) TextView myokorder;
  @BindView(R.id.myxdorder) TextView myxdorder;
  @BindView(R.id.myjdorder) TextView myjdorder;
  @BindView(R.id.myord_list) ListView myordList;
  @BindView(R.id.myord_refresh) RefreshLayout myordRefresh;

  private String userId = "";

  BaseListAdapter<OrderInfo> orderAdapter;

  /**
   * Set by each tab click together with requestUrl.
   */
  String orderType = "getmyOrder";
  private String requestUrl = "";
  /**
   * Set false by a tab click. In this class, only the offline branch of refreshData sets it back
   * to true.
   */
  boolean idle = true;
  /**
   * Holds at most one view, the tab currently highlighted, because selectTab clears the list
   * before adding to it.
   */
  private List<TextView> tabViews = new ArrayList<>();

  List<OrderInfo> orderList = new ArrayList<>();
  /**
   * Starts true and is set true again by refreshData, so the load listener only stops the footer
   * unless something else sets it false.
   */
  boolean noMoreData = true;
  int pageIndex = 0;

  /**
   * Returns the previously highlighted tab to the normal colour, then colours the new one. The
   * active tab stays enabled, so clicking it again reloads it whenever idle is true.
   */
  private void selectTab (TextView tab) {
    for (TextView view : tabViews) {
      view.setTextColor(getResources().getColor(R.color.order_tab));
    }
    tabViews.clear();
    tab.setTextColor(getResources().getColor(R.color.blue));
    tabViews.add(tab);
  }

  @Override protected final int getLayoutId() {
    return R.layout.activity_myorder;
  }

  @Override protected final void initData(Bundle saveInstanceState) {
    userId = AppHelper.getPreference(context, "knight_id");
    myordRefresh.setDistanceToTriggerSync(100);
    myordRefresh.setOnRefreshListener(() -> {
      refreshData();
    });
    // Load-more is built inline here. With more pages and a network, it posts page pageIndex + 1
    // (for example 1 after page 0) and does not advance pageIndex itself. In every other case it
    // hides the loading footer.
    myordRefresh.setOnLoadListener(() -> {
      if (!noMoreData) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
          showToast(getResources().getString(R.string.application_no_network_current));
          myordRefresh.setLoading(false);
        } else {
          RequestParams params = new RequestParams(this);
          params.put("knight_id", userId);
          params.put("page_number", "" + (pageIndex + 1));
          params.put("appname", "\u901f\u9012");
          params.put("company", AppConfig.defaultCity);
          HttpClient.post(requestUrl, params, new MyOrderMoreCallback(this));
        }
      } else {
        myordRefresh.setLoading(false);
      }
    });
    orderAdapter = new MyOrderAdapter(MyOrderActivity.this, MyOrderActivity.this,
        R.layout.item_myorder, orderList);
    myordList.setAdapter(orderAdapter);
    orderAdapter.setData(orderList);
    // Selects the first tab. idle is still true, so the reload goes through.
    onViewClicked(myokorder);
  }

  /**
   * Restarts from page 0 and clears old rows before the request, so rows from another tab do not
   * linger. Without a network it only shows a toast, stops the spinner and frees the tabs again.
   */
  private void refreshData () {
    if (!NetworkUtils.isNetworkAvailable(context)) {
      showToast(getResources().getString(R.string.application_no_network_current));
      myordRefresh.setRefreshing(false);
      idle = true;
    } else {
      // Blocks load-more until page 0 has been handled.
      noMoreData = true;
      pageIndex = 0;
      orderAdapter.clearData();
      orderAdapter.notifyDataSetChanged();
      RequestParams params = new RequestParams(this);
      params.put("knight_id", userId);
      params.put("page_number", "0");
      params.put("appname", "\u901f\u9012");
      params.put("company", AppConfig.defaultCity);
      HttpClient.post(requestUrl, params, new MyOrderResponseCallback(this));
    }
  }

  /**
   * This id must equal the one bound in MyOrderActivity_ViewBinding, because the switch
   * matches clicks by it.
   */
  @OnClick({ R.id.myord_back, R.id.myokorder, R.id.myxdorder, R.id.myjdorder }) public void onViewClicked(
      View view) {
    switch (view.getId()) {
      case R.id.myord_back://fanhui
        finish();
        break;
      case R.id.myokorder:
        if (idle) {
          idle = false;
          orderType = "getmyOrder";
          selectTab(myokorder);
          requestUrl = "https://ps.courier.example/knightv1/KnightGetMyFinishOrder";
          // The spinner is started here because refreshData never starts it; it only stops it when
          // offline.
          myordRefresh.setRefreshing(true);
          refreshData();
        }
        break;
      case R.id.myxdorder:
        if (idle) {
          idle = false;
          orderType = "mycanceledorders";
          selectTab(myxdorder);
          requestUrl = "https://ps.courier.example/knightv1/KnightGetMyCanceledOrders";
          myordRefresh.setRefreshing(true);
          refreshData();
        }
        break;
      case R.id.myjdorder:
        if (idle) {
          idle = false;
          orderType = "myrejectedorders";
          selectTab(myjdorder);
          requestUrl = "https://ps.courier.example/knightv1/KnightGetMyRejectedOrders";
          myordRefresh.setRefreshing(true);
          refreshData();
        }
        break;
    }
  }
}
