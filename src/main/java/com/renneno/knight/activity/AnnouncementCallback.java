/*
 * Handles the server reply to an announcement-list request made from AnnouncementActivity,
 * updating that activity's fields and adapter directly. A reply counts as a success only when
 * "result" is the string "1". A non-empty list replaces the adapter data and resets noMoreData. An
 * empty list, a missing list or any other result shows the no-announcement toast.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renneno.knight.R;
import com.renneno.knight.entity.MyAnnouncement;

import org.json.JSONException;
import org.json.JSONObject;

final class AnnouncementCallback extends HttpClient {
    private AnnouncementActivity activity;

    AnnouncementCallback(AnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        // Runs after both success and failure, so the pull-to-refresh spinner always stops.
        this.activity.announceSwipeLy.setRefreshing(false);
    }

    @Override
    public final void onFailure(int httpStatus) {
        this.activity.showToast(this.activity.getResources().getString(R.string.network_fail));
    }

    @Override
    protected final void onSuccess(Object rsp) {
        String res = (String) rsp;
        try {
            JSONObject json = new JSONObject(res);
            Log.e(this.activity.logTag, "获取公告" + json.toString());
            String result = json.getString("result");
            if (result.equals("1")) {
                this.activity.announcements = JSON.parseArray(json.getString("annoucements"), MyAnnouncement.class);
                // When the list is null or empty, the adapter is not touched, so the rows it
                // already shows stay on screen.
                if (this.activity.announcements != null && this.activity.announcements.size() > 0) {
                    this.activity.adapter.setData(this.activity.announcements);
                    this.activity.adapter.notifyDataSetChanged();
                    // The list was just replaced, so later paging may ask for more again.
                    this.activity.noMoreData = false;
                } else {
                    this.activity.showToast(this.activity.getResources().getString(R.string.no_announce));
                }
            }else {
                this.activity.showToast(this.activity.getResources().getString(R.string.no_announce));
            }
        } catch (JSONException e) {
            // Unparseable bodies and missing "result" or list keys all end here.
            ThrowableExtension.printStackTrace(e);
            this.activity.showToast(this.activity.getResources().getString(R.string.data_parse_fail));
        }

    }
}
