/*
 * Shows a paged list of the knight's withdrawals or recharges, starting from the "type" intent
 * extra and switchable by two tabs. Each load posts knight_id and a page number to the URL chosen
 * for the current tab. Pull-to-refresh and tab clicks call loadFirstPage, which clears the adapter
 * and asks for page 0. The load-more gesture calls loadNextPage, which asks for pageNumber + 1.
 * The request results are handled by callback objects that receive this activity.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renneno.knight.R;
import com.renneno.knight.entity.Withdraw;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.BaseListAdapter;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RechargeDetActivity extends BaseActivity {
    static final String TAG = RechargeDetActivity.class.getName();

    @BindView(R.id.rechargedet_ll)
    LinearLayout rechargedetLl;
    @BindView(R.id.rechargedet_withdrawal)
    TextView rechargedetWithdrawal;
    @BindView(R.id.rechargedet_withdrawalline)
    TextView rechargedetWithdrawalline;
    @BindView(R.id.rechargedet_recharge)
    TextView rechargedetRecharge;
    @BindView(R.id.rechargedet_rechargeline)
    TextView rechargedetRechargeline;
    @BindView(R.id.rechargedet_refresh)
    RefreshLayout rechargedetRefresh;
    @BindView(R.id.rechargedet_listview)
    ListView rechargedetListview;

    String knightId = "";

    /**
     * Read once from the intent; a missing extra defaults to 0, which selects the withdrawal list.
     */
    private int type = 0;//0－提现;1-充值
    /**
     * Replaced in initData and on each tab click, so every later load posts to the list of the
     * current tab.
     */
    private String url = "http://ps.dispatch.example/knightv1/KnightGetWithdrawTransactions";//获取服务器相关的路径

    String transactionType = "withdrawal";

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_recharge_det;
    }

    BaseListAdapter<Withdraw> adapter;

    List<Withdraw> withdraws = new ArrayList<>();

    @Override
    protected final void initData(Bundle savedInstanceState) {

        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            transactionType = "withdrawal";
            url = "http://ps.dispatch.example/knightv1/KnightGetWithdrawTransactions";
        } else {
            transactionType = "recharge";
            url = "http://ps.dispatch.example/knightv1/KnightGetChargeTransactions";
        }

        knightId = AppHelper.getPreference(context, "knight_id");

        // Looks up the same id the annotation binds, so the field ends up holding that same
        // refresh layout.
        rechargedetRefresh = (RefreshLayout) findViewById(R.id.rechargedet_refresh);

        // The refresh gesture starts a first-page reload and the load gesture starts a next-page
        // request.
        rechargedetRefresh.setDistanceToTriggerSync(300);
        rechargedetRefresh.setOnRefreshListener(new RechargeDetRefreshListener(this));
        rechargedetRefresh.setOnLoadListener(new RechargeDetLoadMoreListener(this));

        // The adapter is built over the same list that setData passes in below.
        adapter = new RechargeDetAdapter(this, this, R.layout.list_item_recharge_det, withdraws);

        rechargedetListview.setAdapter(adapter);

        adapter.setData(withdraws);

        loadFirstPage();

        // The tab bar is hidden right after the first load starts, so the tab clicks below are not
        // reachable at that point.
        rechargedetLl.setVisibility(View.GONE);

    }

    int pageNumber = 0;

    boolean hasMore = true;

    final void loadFirstPage() {
        //判断手机网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.not_connected_internet));

            // Without a network the refresh spinner is stopped here, since no callback will run to
            // stop it.
            rechargedetRefresh.setRefreshing(false);
            return;
        }

        // Old rows are cleared before the request goes out, so a failed request leaves the list
        // empty.
        adapter.clearData();
        adapter.notifyDataSetChanged();

        hasMore = true;
        // Resetting the paging state here means a tab switch restarts paging from page 0 of the
        // new list.
        pageNumber = 0;
        RequestParams params = new RequestParams(this);

        params.put("knight_id", knightId);
        params.put("page_number", "0");

        //appname
        params.put("appname", "示例应用");
        params.put("company", AppConfig.defaultCity);

        HttpClient.post(url, params, new RechargeDetListCallback(this));
    }

    // 加载下一页
    final void loadNextPage() {
        //判断手机网络
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.not_connected_internet));

            // Stops the load-more indicator when no request will be sent.
            rechargedetRefresh.setLoading(false);
            return;
        }

        RequestParams params = new RequestParams(this);

        params.put("knight_id", knightId);
        // pageNumber is not changed here; with pageNumber 2 this asks for page 3, and asks again
        // for page 3 until pageNumber moves.
        params.put("page_number", "" + (pageNumber + 1));

        //appname
        params.put("appname", "示例应用");
        params.put("company", AppConfig.defaultCity);

        HttpClient.post(url, params, new RechargeDetMoreCallback(this));
    }

    @OnClick({R.id.rechargedet_finish, R.id.rechargedet_recharge, R.id.rechargedet_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rechargedet_finish:
                finish();
                break;

            case R.id.rechargedet_withdrawal:
                transactionType = "withdrawal";
                url = "http://ps.dispatch.example/knightv1/KnightGetWithdrawTransactions";
                // The tab look is updated before the reload, so the new tab shows as selected
                // while its list is loading.
                switchTab(rechargedetWithdrawal, rechargedetWithdrawalline);
                loadFirstPage();

                break;
            case R.id.rechargedet_recharge:
                transactionType = "recharge";
                url = "http://ps.dispatch.example/knightv1/KnightGetChargeTransactions";
                switchTab(rechargedetRecharge, rechargedetRechargeline);
                loadFirstPage();
                break;
            default:
                break;
        }
    }

    private ArrayList<TextView> tabViews = new ArrayList<>();
    private ArrayList<TextView> tabLines = new ArrayList<>();

    /**
     * 切换tab页
     */
    private void switchTab(TextView source, TextView lineTextView) {

        // Every tab selected earlier is reset to enabled and gray, with its underline hidden.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView textView = tabViews.get(i);
            TextView textLine = tabLines.get(i);

            textView.setEnabled(true);
            textView.setTextColor(Color.parseColor("#666666"));

            textLine.setVisibility(View.INVISIBLE);
        }

        source.setTextColor(Color.parseColor("#36b3a2"));

        lineTextView.setVisibility(View.VISIBLE);
        // Disabling the selected tab keeps it from being clicked again until another tab is
        // chosen.
        source.setEnabled(false);

        // Each call appends, so these lists hold every tab selected so far, repeats included, and
        // the next switch resets all of them.
        tabViews.add(source);
        tabLines.add(lineTextView);
    }
}
