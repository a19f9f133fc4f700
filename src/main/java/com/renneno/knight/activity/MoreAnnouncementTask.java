/*
 * HTTP callback that appends the next page of announcements to AnnouncementActivity. On result "1"
 * the parsed list is added to the activity's list, the adapter is refreshed and page goes up by
 * one. Other results toast the server's msg, and network failures are silent.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSON;
import com.renneno.knight.entity.MyAnnouncement;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class MoreAnnouncementTask extends HttpClient {
    private AnnouncementActivity activity;

    MoreAnnouncementTask(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    protected final void onSuccess(Object response) {
        String json = (String) response;
        try {
            JSONObject result = new JSONObject(json);
            Log.e(this.activity.logTag, "获取更多公告" + result.toString());
            String code = result.getString("result");
            if (code.equals("1")) {
                List<MyAnnouncement> more = JSON.parseArray(result.getString("annoucements"), MyAnnouncement.class);
                // Items are appended only to a non-empty list. With a null or empty list the
                // fetched page is dropped.
                if (this.activity.announcements != null && this.activity.announcements.size() > 0) {
                    this.activity.announcements.addAll(more);
                    this.activity.adapter.setData(this.activity.announcements);
                    this.activity.adapter.notifyDataSetChanged();
                }

                // page rises on every result-"1" response, even when nothing was appended. For
                // example, two such responses take it from 1 to 3.
                ++this.activity.page;
            } else {
                String msg = result.getString("msg");
                this.activity.showToast(msg);
            }
        } catch (JSONException ex) {
            ThrowableExtension.printStackTrace(ex);
        }

    }

    @Override
    public final void onFailure(int errorCode) {
    }

    @Override
    public final void onFinish() {
        this.activity.announceSwipeLy.setLoading(false);
    }
}
