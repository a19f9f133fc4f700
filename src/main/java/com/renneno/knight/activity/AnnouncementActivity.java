/*
 * Shows the rider's announcements in a list, with pull-to-refresh and pull-up paging, and loads
 * page 0 when the screen opens and on each refresh. loadAnnouncements and the pull-up listener
 * post the same form fields (knight id, page number, app name, company). They differ only in the
 * page number sent and the callback that handles the reply. The announcements list is shared with
 * the adapter, so any change to it shows only after notifyDataSetChanged, which markAsRead and
 * onResume both call. initData must set the refresh listeners and attach the adapter before the
 * first load runs.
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
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.entity.MyAnnouncement;
import com.renneno.knight.presenter.BaseActivity;
import com.renneno.knight.presenter.BaseListAdapter;
import com.renneno.knight.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementActivity extends BaseActivity{

    @BindView(R.id.announce_listview)
    ListView announceListview;
    @BindView(R.id.announce_swipe_ly)
    RefreshLayout announceSwipeLy;
    public BaseListAdapter<MyAnnouncement> adapter;

    /**
     * Empty until initData reads it from preferences; it is sent as knight_id with every request.
     */
    private String knightId = "";

    public List<MyAnnouncement> announcements = new ArrayList<>();
    /**
     * A pull-up asks for page + 1, so right after a refresh (page 0) the next request is for page
     * 1.
     */
    int page = 0;//当前页
    /**
     * Starts true and is set back to true on every refresh, so pull-up requests go out only once
     * this flag has been set to false.
     */
    boolean noMoreData = true;

    /* 加载页面信息 */
    private void loadAnnouncements() {
        //先判断是否联网
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showToast(getResources().getString(R.string.bad_network));
            // Stops the refresh spinner because no request is sent, so no reply will ever stop it.
            announceSwipeLy.setRefreshing(false);
            return;
        }

        // Paging is reset before the request so the next pull-up starts again from page 1.
        noMoreData = true;
        page = 0;
        final RequestParams params = new RequestParams(this);
        params.put("knight_id", knightId);//骑士编号
        params.put("page_number", "0");//展示第几页的信息 从第0页开始
        params.put("appname", "SampleApp");
        params.put("company", AppConfig.defaultCity);
        HttpClient.post("https://ps.courier.example/knightv1/KnightGetAllAnnoucement", params, new AnnouncementCallback(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_announce;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        knightId = AppHelper.getPreference(context, "knight_id");

        // 设置下拉刷新的触发距离
        announceSwipeLy.setDistanceToTriggerSync(100);
        // 设置下拉刷新的监听器
        announceSwipeLy.setOnRefreshListener(this::loadAnnouncements);
        // 上拉加载监听器
        announceSwipeLy.setOnLoadListener(() -> {
            // Pull-up sends a request only while more pages are expected.
            if (!noMoreData) {
                //先判断是否联网
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getResources().getString(R.string.bad_network));
                    announceSwipeLy.setLoading(false);
                    return;
                }

                final RequestParams params = new RequestParams(this);
                params.put("knight_id", knightId);//骑士编号
                params.put("page_number", String.valueOf(page + 1));//展示第几页的信息
                params.put("appname", "SampleApp");
                params.put("company", AppConfig.defaultCity);
                HttpClient.post("https://ps.courier.example/knightv1/KnightGetAllAnnoucement", params, new MoreAnnouncementTask(this));
            } else {
                // Ends the loading state at once when no page is requested, so the footer does not
                // keep spinning.
                announceSwipeLy.setLoading(false);
            }
        });

        adapter = new AnnouncementAdapter(this, this, R.layout.item_announce, announcements);
        announceListview.setAdapter(adapter);

        // The first load runs only after the adapter is attached, so its reply has a list to fill.
        loadAnnouncements();
    }

    /* 标记已读 公告 */
    public final void markAsRead(String annid) {
        // Marks every entry with a matching id, not just the first one, and redraws the list after
        // each match.
        for (int i = 0; i < announcements.size(); i++) {
            if (announcements.get(i).getId().equals(annid)) {
                announcements.get(i).setIs_readed("1");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on return so read flags changed while the screen was hidden become visible;
        // nothing is redrawn when the list is empty.
        if (announcements != null && announcements.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.announce_ly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.announce_ly_back:
                finish();
                break;
        }
    }
}
