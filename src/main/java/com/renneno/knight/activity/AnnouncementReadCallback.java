/*
 * Handles the reply after AnnouncementDetailActivity marks an announcement as read. If the message
 * contains the success text, any live AnnouncementActivity marks announcementId as read; otherwise
 * a network error toast is shown. onStart and onFinish do nothing.
 */
package com.renneno.knight.activity;

import net.http.client.HttpClient;

import android.util.Log;

import com.renneno.knight.R;
import com.renneno.knight.util.PageNavigator;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class AnnouncementReadCallback extends HttpClient {

    private AnnouncementDetailActivity activity;

    AnnouncementReadCallback(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onFailure(int errorNo) {
        activity.showToast(activity.getResources().getString(R.string.item_network_error));
    }

    @Override
    protected final void onSuccess(Object response) {
        String json = (String) response;
        try {
            JSONObject object = new JSONObject(json);
            Log.e(activity.logTag, "阅读公告接口>>" + object.toString());
            String msg = object.getString("message");
            // Success is judged only by the "message" field containing the success substring, not
            // by any status code.
            if (!msg.contains("成功")) {
                activity.showToast(activity.getResources().getString(R.string.item_network_error));
            } else {
                // The list screen is updated only while it is alive, so opening the detail screen
                // on its own leaves nothing else to change.
                if (PageNavigator.isActivityAlive(AnnouncementActivity.class)) {
                    AnnouncementActivity announcementActivity = PageNavigator.getActivity(AnnouncementActivity.class);
                    if (announcementActivity != null) {
                        announcementActivity.markAsRead(activity.announcementId);
                    }
                }
            }
        } catch (JSONException ex) {
            // A parse failure is only logged and shows no toast, unlike the other callbacks here.
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @Override
    public final void onFinish() {

    }
}
