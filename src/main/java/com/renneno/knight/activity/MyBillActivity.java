/*
 * Shows the bills for the user whose id is stored under knight_id, in two tabs that each fetch
 * from their own server URL, with pull-to-refresh and load-more paging. initData wires the refresh
 * layout and the adapter, then simulates a click on the first tab. A tab click sets requestUrl and
 * calls reloadBills, which clears the list and posts page 0. Scrolling to the end calls
 * loadMoreBills, which posts the next page to the same URL. The idle flag blocks tab clicks while
 * a reload is under way.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renneno.knight.R;
import com.renneno.knight.entity.MyBill;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.BaseListAdapter;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.view.RefreshLayout;
import com.renneno.knight.view.ScrollResetListener;

import java.util.ArrayList;
import java.util.List;

public class MyBillActivity extends BaseActivity {
  @BindView(R.id.mybill_zc) TextView mybillZc;
  @BindView(R.id.mybill_sr) TextView mybillSr;
  @BindView(R.id.mybill_list) ListView mybillList;
  @BindView(R.id.mybill_refresh) RefreshLayout mybillRefresh;
  @BindView(R.id.mybill_zc_line) TextView mybillZcLine;
  @BindView(R.id.mybill_sr_line) TextView mybillSrLine;

  BaseListAdapter<MyBill> billAdapter;

  /**
   * Read from the knight_id preference in initData and sent with every request.
   */
  String userId = "";
  /**
   * Cleared by a tab click before its reload starts. In this class, only the no-network branch of
   * reloadBills sets it back to true.
   */
  boolean idle = true;

  /**
   * These two lists run in parallel: entry i of tabLines is the underline for entry i of tabTexts,
   * and selectTab reads both by the same index.
   */
  private ArrayList<TextView> tabTexts = new ArrayList<>();
  private ArrayList<TextView> tabLines = new ArrayList<>();

  List<MyBill> billList = new ArrayList<>();
  /**
   * The page last loaded. A reload sets it to 0, and loadMoreBills asks for pageIndex + 1 without
   * changing it.
   */
  int pageIndex = 0;
  /**
   * Starts true and is set true again by every reload. Until something else sets it false, the
   * load listener only stops the footer; nothing in this class sets it false.
   */
  boolean noMoreData = true;
  /**
   * requestUrl has no usable value until a tab is chosen. initData selects the first tab so the
   * first reload has a URL.
   */
  String requestUrl = "", requestType = "commissions";

  /**
   * Resets every tab recorded so far to enabled, grey text and a hidden underline. It then colours
   * the chosen tab, shows its underline and disables it, so that tab ignores clicks until another
   * is chosen. Finally the pair is appended to the lists, so the next call resets it too.
   */
  private void selectTab (TextView tab, TextView line) {
    for(int i = 0; i < tabTexts.size(); i++){
      TextView txt = tabTexts.get(i);
      TextView lin = tabLines.get(i);
      txt.setEnabled(true);
      txt.setTextColor(Color.parseColor("#666666"));
      lin.setVisibility(View.INVISIBLE);
    }
    tab.setTextColor(Color.parseColor("#36b3a2"));
    line.setVisibility(View.VISIBLE);
    tab.setEnabled(false);
    tabTexts.add(tab);
    tabLines.add(line);
  }

  @Override protected final int getLayoutId() {
    return R.layout.activity_mybill;
  }

  @Override protected final void initData(Bundle saveInstanceState) {
    userId = AppHelper.getPreference(context,"knight_id");
    mybillRefresh.setDistanceToTriggerSync(100);
    mybillRefresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        reloadBills();
      }
    });
    // At the end of the list, the next page is requested only while more pages exist. Otherwise
    // the loading footer is just hidden, so it does not spin forever.
    mybillRefresh.setOnLoadListener(new ScrollResetListener() {
      @Override public void reset() {
        if (!noMoreData) {
          loadMoreBills();
        } else {
          mybillRefresh.setLoading(false);
        }
      }
    });
    billAdapter = new BillAdapter(MyBillActivity.this, MyBillActivity.this, R.layout.item_bill, billList);
    mybillList.setAdapter(billAdapter);
    billAdapter.setData(billList);
    // Selects the first tab through the click handler, which also sets requestUrl and starts the
    // first reload. idle is still true at this point, so the guard passes.
    onViewClicked(mybillZc);
  }

  /**
   * Restarts the current tab from page 0. Old rows are cleared before the request so rows from the
   * other tab do not linger. Without a network it only shows a toast, stops the spinner and frees
   * the tabs again, and the current rows stay.
   */
  final void reloadBills() {
    if (!NetworkUtils.isNetworkAvailable(context)) {
      showToast(getResources().getString(R.string.application_no_network_current));
      mybillRefresh.setRefreshing(false);
      idle = true;
    } else {
      // Resetting this flag blocks load-more while page 0 is in flight.
      noMoreData = true;
      pageIndex = 0;
      billAdapter.clearData();
      billAdapter.notifyDataSetChanged();
      RequestParams params = new RequestParams(MyBillActivity.this);
      params.put("knight_id", userId);
      params.put("page_number", "0");
      params.put("appname", "\u901f\u9012");
      params.put("company", AppConfig.defaultCity);
      HttpClient.post(requestUrl, params, new BillListTask(MyBillActivity.this));
    }
  }

  // Requests the next page of the current bill list.
  final void loadMoreBills() {
    if (!NetworkUtils.isNetworkAvailable(context)) {
      showToast(getResources().getString(R.string.application_no_network_current));
      mybillRefresh.setLoading(false);
    } else {
      RequestParams params = new RequestParams(MyBillActivity.this);
      params.put("knight_id", userId);
      // Example: after page 0, pageIndex is 0, so this sends page_number "1".
      params.put("page_number", "" + (pageIndex + 1));
      params.put("appname", "\u901f\u9012");
      params.put("company", AppConfig.defaultCity);
      Log.e(logTag, "\u83b7\u53d6\u66f4\u591a>>Url>" + requestUrl);
      Log.e(logTag, "\u83b7\u53d6\u66f4\u591a>>params>" + params.toString());
      HttpClient.post(requestUrl, params, new MyBillMoreCallback(MyBillActivity.this));
    }
  }

  /**
   * This id must equal the one bound in MyBillActivity_ViewBinding, because the switch
   * below matches clicks by it.
   */
  @OnClick({ R.id.mybill_back, R.id.mybill_zc, R.id.mybill_sr })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mybill_back://back button
        finish();
        break;
      case R.id.mybill_zc://zc button
        // Ignores the click while a reload started by a tab is still pending.
        if(idle){
          idle = false;
          requestType = "commissions";
          selectTab(mybillZc, mybillZcLine);
          requestUrl = "https://ps.courier.example/knightv1/KnightGetMyCommissions";
          // The spinner is started here because reloadBills never starts it; it only stops it when
          // offline.
          mybillRefresh.setRefreshing(true);
          reloadBills();
        }
        break;
      case R.id.mybill_sr://sr button
        if(idle){
          idle = false;
          requestType = "recharges";
          selectTab(mybillSr, mybillSrLine);
          requestUrl = "https://ps.courier.example/knightv1/KnightGetMyRecharges";
          mybillRefresh.setRefreshing(true);
          reloadBills();
        }
        break;
    }
  }
}
