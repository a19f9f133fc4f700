/*
 * Click handler built with an AnnouncementAdapter and an id. A click opens the announcement detail
 * page for that id through PageNavigator, using the adapter's activity.
 */
package com.renneno.knight.activity;

import android.view.View;

import com.renneno.knight.util.PageNavigator;

final class OrderActionClickListener implements View.OnClickListener {
    private AnnouncementAdapter owner;
    private String orderId;

    OrderActionClickListener(AnnouncementAdapter owner, String orderId) {
        super();
        this.owner = owner;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        PageNavigator.withActivity(this.owner.activity.activity).openAnnouncementDetail(this.orderId);
    }
}
