/*
 * Handles an announcement value delivered to a ValueEventListener. The snapshot is serialized back
 * to JSON text and bound by fastjson to Announcement, then its id is looked up in a
 * comma-separated list of seen ids kept in preferences under "pushnoti_ds" plus the knight id. An
 * unseen id is added to that list and to "readmessageids" before MainActivity shows a
 * notification. Nothing happens while the activity's userInfo is null.
 */
package com.renneno.knight.activity;

import com.alibaba.fastjson.JSON;
import com.telteria.client.DataSnapshot;
import com.telteria.client.SyncError;
import com.telteria.client.ValueEventListener;
import com.renneno.knight.entity.Announcement;
import com.renneno.knight.util.AppHelper;

final class AnnouncementListener implements ValueEventListener {
    private MainActivity activity;

    AnnouncementListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null && dataSnapshot.getValue() != null) {
            String announcementJson = JSON.toJSONString(dataSnapshot.getValue());
            Announcement announcement = JSON.parseObject(announcementJson, Announcement.class);
            if (announcement != null && this.activity.userInfo != null) {
                String readStr = AppHelper.getPreference(this.activity.context, "pushnoti_ds" + this.activity.knightId);
                String announcementId = announcement.getId();
                // The appended comma lets the last id match: readStr ",,233,234" with id 234 gives
                // ",,233,234,", which contains ",234,".
                boolean isRead = (readStr + ",").contains("," + announcementId + ",");
                if (!isRead) {
                    String newReadStr = readStr + "," + announcementId;
                    // An empty list gets an extra leading comma, so a first id of 233 is stored as
                    // ",,233".
                    if (readStr.equals("")) {
                        newReadStr = "," + newReadStr;
                    }

                    AppHelper.savePreference(this.activity.context, "pushnoti_ds" + this.activity.knightId, newReadStr);
                    // The id is also added to "readmessageids", in that list's own "233,234," form.
                    AppHelper.savePreference(this.activity.context, "readmessageids",
                            AppHelper.getPreference(this.activity.context, "readmessageids") + announcementId + ",");
                    this.activity.showAnnouncementNotification(announcement.getTitle(), announcementId);
                }

            }
        }
    }

    @Override
    public final void onCancelled(SyncError error) {
    }
}
