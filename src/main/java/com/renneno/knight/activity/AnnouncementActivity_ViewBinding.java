/*
 * Binds the list view and refresh layout into AnnouncementActivity's fields and sends the back
 * button's clicks to AnnouncementClickListener. The back view is kept in view2131558602 so unbind
 * can detach its listener. unbind reverses every step of the constructor.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;
import com.renneno.knight.view.RefreshLayout;

public class AnnouncementActivity_ViewBinding implements Unbinder {
    private AnnouncementActivity target;

    private View view2131558602;

    @UiThread
    public AnnouncementActivity_ViewBinding(final AnnouncementActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not in the inflated layout, and the quoted text names
        // the field in the error.
        target.announceListview = Utils.findRequiredViewAsType(source, R.id.announce_listview, "field 'announceListview'", ListView.class);
        target.announceSwipeLy = Utils.findRequiredViewAsType(source, R.id.announce_swipe_ly, "field 'announceSwipeLy'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.announce_ly_back, "method 'onViewClicked'");
        view2131558602 = view;
        view.setOnClickListener(new AnnouncementClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.announceListview = null;
        target.announceSwipeLy = null;

        view2131558602.setOnClickListener(null);
        view2131558602 = null;
    }
}
