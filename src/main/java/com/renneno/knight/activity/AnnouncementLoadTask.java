/*
 * HTTP callback that loads MainActivity's announcement list. A body whose result is "1" is parsed
 * into MyAnnouncement objects, stored in activity.announcements and passed to
 * showUnreadAnnouncements. Any other result is dropped without a message, and a network failure
 * shows the noitems toast.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.alibaba.fastjson.JSON;
import com.renneno.knight.R;
import com.renneno.knight.entity.MyAnnouncement;

import org.json.JSONException;
import org.json.JSONObject;

final class AnnouncementLoadTask extends HttpClient {
    private MainActivity activity;

    AnnouncementLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    protected final void onSuccess(Object response) {
        String body = (String) response;
        try {
            JSONObject json = new JSONObject(body);
            Log.e(this.activity.logTag, "获取公告条数" + json.toString());
            String result = json.getString("result");
            // Success is the string "1" here, not the "pass" that the user-info and current-order
            // calls check.
            if (result.equals("1")) {
                // The key must match the response field "annoucements" exactly. A missing key
                // throws JSONException, which is only logged through ThrowableExtension.
                this.activity.announcements = JSON.parseArray(json.getString("annoucements"), MyAnnouncement.class);
                this.activity.showUnreadAnnouncements(this.activity.announcements);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    @Override
    public final void onFailure(int errorCode) {
        // A failure leaves activity.announcements as it was before this request.
        this.activity.showToast(this.activity.getResources().getString(R.string.noitems));
    }

    @Override
    public final void onFinish() {
    }
}
