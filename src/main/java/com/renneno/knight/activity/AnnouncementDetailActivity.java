/*
 * Shows one announcement that arrives as JSON in the intent extra "announcement", reports it to
 * the server as read, and cancels its system notification. The id is also recorded locally in the
 * comma-separated "readmessageids" preference. saveReadId appends to that preference when the
 * screen is left by the back key or by either button. initData loads the stored string before any
 * exit can save it.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;
import net.http.client.RequestParams;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.util.AppHelper;
import com.renneno.knight.util.NetworkUtils;
import com.renneno.knight.entity.MyAnnouncement;
import com.renneno.knight.presenter.BaseActivity;
import net.http.client.CommonUtil;

public class AnnouncementDetailActivity extends BaseActivity{
    @BindView( R.id.announ_title)
    TextView announTitle;
    @BindView( R.id.announ_datetime)
    TextView announDatetime;
    @BindView( R.id.announ_content)
    TextView announContent;
    @BindView( R.id.announ_ok)
    TextView announOk;

    private String knightId = "";
    String announcementId = "";
    private String readIds = "";//已读消息或公告编号的形如233,234,244,1234,1235,之类

    /**
     * The leading comma lets the first id match as well. Example: with readIds "233,234," and id
     * "23", the text ",233,234," does not contain ",23,", so the result is "233,234,23,". An id of
     * "234" is found and the string stays the same. The preference is written every time, even
     * when nothing changed.
     */
    private void saveReadId() {
        if (readIds.equals("")) {
            readIds = announcementId + ",";
        } else if (!("," + readIds).contains("," + announcementId + ",")) {
            readIds = readIds + announcementId + ",";
        }
        AppHelper.savePreference(context, "readmessageids", readIds);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_announ_detail;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        knightId = AppHelper.getPreference(context, "knight_id");
        // The extra must hold valid announcement JSON, because the fields below are read straight
        // from the parsed object.
        MyAnnouncement myAnnouncement = JSON.parseObject(getIntent().getStringExtra("announcement"), MyAnnouncement.class);
        // Must be loaded before any exit path calls saveReadId, or the saved list would
        // lose the earlier ids.
        readIds = AppHelper.getPreference(context, "readmessageids");
        announcementId = myAnnouncement.getId();
        announTitle.setText(myAnnouncement.getTitle());

        //先判断是否联网
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Without a network only the server report is skipped; the title, date and content
            // still fill from the intent data.
            showToast(getResources().getString(R.string.bad_network));
        } else {
            final RequestParams params = new RequestParams(this);
            params.put("knight_id", knightId);//骑士id
            params.put("annoucement_id", announcementId);
            HttpClient.post("https://ps.courier.example/knightv1/KnightReadAnnoucement", params, new AnnouncementReadCallback(this));
        }

        String announDate = myAnnouncement.getCreated_at();
        // Date and time are formatted separately from the same "yyyy-MM-dd HH:mm:ss" timestamp and
        // then joined with a space.
        String d = CommonUtil.formatDate(announDate, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
        String t = CommonUtil.formatDate(announDate, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
        announDatetime.setText(d + " " + t);
        announContent.setText("\t\t" + myAnnouncement.getContent());
        // Notification ids are ints, so only ids that pass AppHelper.isDigits are parsed and used
        // to cancel a notification. Other ids leave any notification in place.
        if (AppHelper.isDigits(announcementId)) {
            // 取消该公告的通知
            int notificationid = Integer.parseInt(announcementId);
            NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.cancel(notificationid);
        }
    }

    @Override
    public void onBackPressed() {
        // Saves before the default back handling finishes the activity.
        saveReadId();
        super.onBackPressed();
    }

    @OnClick({R.id.announ_back, R.id.announ_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.announ_back:
                saveReadId();
                finish();
            case R.id.announ_ok:
                saveReadId();
                finish();
                break;
        }
    }
}
