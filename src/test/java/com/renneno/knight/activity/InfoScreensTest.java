/*
 * Robolectric tests for the announcement, feedback, setting, price list and register screens,
 * opened through the inherited open helper against the backend and realtime servers. Each test
 * acts on the screen's fields and views. It then checks what the screen shows, what the backend
 * recorded, the saved preferences and the activity started next.
 */
package com.renneno.knight.activity;

import static com.renneno.knight.activity.OrderFlowSupport.click;
import static com.renneno.knight.activity.OrderFlowSupport.confirm;
import static com.renneno.knight.activity.OrderFlowSupport.dialogText;
import static com.telteria.client.core.RealtimeStandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.renneno.knight.R;
import com.renneno.knight.util.AppConfig;
import com.renneno.knight.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.BackendServer;
import standin.RealtimeServer;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends AccountScreenSupport {

    @Test
    public void announcementsListPageByPageAndAReadOneIsMarked() throws Exception {
        AnnouncementActivity list = open(AnnouncementActivity.class, new Intent());
        // The first page holds two announcements.
        await(() -> list.adapter.getCount() == 2);
        // Picks the row of announcement "2": index 0 if it comes first, otherwise 1. That row
        // shows the unread marker.
        int unread = "2".equals(list.announcements.get(0).getId()) ? 0 : 1;
        View row = list.adapter.getView(unread, null, list.announceListview);
        assertEquals(View.VISIBLE, row.findViewById(R.id.announcement_status).getVisibility());
        // Scrolling with first visible 1, one visible and total 2 reaches the list's end and loads
        // page 1. The count staying at 2 shows that page added nothing.
        list.announceSwipeLy.onScroll(list.announceListview, 1, 1, 2);
        await(() -> list.page == 1);
        assertEquals(2, list.adapter.getCount());

        // "12," has no entry for id 2, so reading announcement 2 appends "2," and gives "12,2,".
        // The final check proves the match is by whole entry, since "2" occurs inside "12".
        AppHelper.savePreference(list, "readmessageids", "12,");
        click(row);
        Intent next = shadowOf(list).getNextStartedActivity();
        // Opening the detail marks the list's copy read (is_readed "1") and adds a read on the
        // backend, giving knight 1 two read records.
        AnnouncementDetailActivity detail = open(AnnouncementDetailActivity.class, next);
        assertEquals(list.announcements.get(unread).getTitle(), detail.announTitle.getText().toString());
        await(() -> "1".equals(list.announcements.get(unread).getIs_readed()));
        assertEquals(2, BackendServer.records("announcement_reads", "1").size());
        click(detail.announOk);
        assertTrue(detail.isFinishing());
        assertEquals("12,2,", AppHelper.getPreference(detail, "readmessageids"));
    }

    @Test
    public void feedbackIsKeptAndItsCounterFollowsTheText() throws Exception {
        FeedBackActivity screen = open(FeedBackActivity.class, new Intent());
        screen.editFeedback.setText("接单提示音太小");
        // Seven characters give the counter "7/100".
        assertEquals("7/100", screen.feedbackTextnum.getText().toString());
        click(screen.findViewById(R.id.confirm));
        await(() -> dialogText().startsWith("反馈已提交"));
        // The submitted text is stored as a feedback record for knight 1.
        assertEquals("接单提示音太小", BackendServer.records("feedbacks", "1").getJSONObject(0).getString("content"));
        confirm();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackMustHoldOneToAHundredCharacters() {
        FeedBackActivity screen = open(FeedBackActivity.class, new Intent());
        // Text of only spaces counts as empty.
        screen.editFeedback.setText("   ");
        click(screen.findViewById(R.id.confirm));
        assertEquals("内容不能为空!", dialogText());
        // 150 copies of one character are cut to 100 by the field, so the counter stops at
        // 100/100. No feedback record was filed.
        screen.editFeedback.setText(new String(new char[150]).replace('\0', '字'));
        assertEquals(100, screen.editFeedback.length());
        assertEquals("100/100", screen.feedbackTextnum.getText().toString());
        assertEquals(0, BackendServer.records("feedbacks", "1").size());
    }

    @Test
    public void settingShowsTheVersionAndLogoutReturnsToLogin() {
        RealtimeServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The saved account lets the test see logout clear it. Confirming opens LoginActivity,
        // finishes the screen, and leaves both account and knight_id as empty strings.
        AppHelper.savePreference(app, "account", "10001");
        SettingActivity screen = open(SettingActivity.class, new Intent());
        assertEquals(AppConfig.appVersion, screen.mTvVersion.getText().toString());
        click(screen.findViewById(R.id.logout_btn));
        assertEquals("是否退出当前账号?", dialogText());
        confirm();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("", AppHelper.getPreference(app, "account"));
        assertEquals("", AppHelper.getPreference(app, "knight_id"));
    }

    @Test
    public void priceListShowsItsPageInPlace() {
        PriceListActivity screen = open(PriceListActivity.class, new Intent());
        // The web view shows the backend's price list page, and the back icon finishes the screen.
        assertEquals("http://127.0.0.1:18080/customersv3/price_list", shadowOf(screen.mWebView).getLastLoadedUrl());
        click(screen.mIvBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerPageLoadsTheStandInsPageForItsCity() throws Exception {
        RegisterActivity screen = open(RegisterActivity.class, new Intent());
        // The register URL ends in city 269. The page is also fetched and read as UTF-8 to check
        // its heading and city.
        String url = shadowOf(screen.webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18080/customersv3/get_knight_register_city/269", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("骑士注册</h1><p>城市：269"));
        }
    }
}
