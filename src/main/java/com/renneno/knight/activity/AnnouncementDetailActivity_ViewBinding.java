/*
 * Binds the announcement detail views into AnnouncementDetailActivity and wires two click
 * listeners. announ_ok is both stored as announOk and used as a click target, while announ_back is
 * only a click target. Both views are kept in fields so unbind can remove their listeners. The
 * constructor and unbind must list the same views; a view bound but not cleared would keep its
 * listener, and with it this binding and the activity.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class AnnouncementDetailActivity_ViewBinding implements Unbinder {
    private AnnouncementDetailActivity target;

    private View view2131558614;
    private View view2131558609;

    @UiThread
    public AnnouncementDetailActivity_ViewBinding(final AnnouncementDetailActivity target, View source) {
        this.target = target;

        View view;
        target.announTitle = Utils.findRequiredViewAsType(source, R.id.announ_title, "field 'announTitle'", TextView.class);
        target.announDatetime = Utils.findRequiredViewAsType(source, R.id.announ_datetime, "field 'announDatetime'", TextView.class);
        target.announContent = Utils.findRequiredViewAsType(source, R.id.announ_content, "field 'announContent'", TextView.class);
        // The view is found once, castView checks that it is a TextView for the field, and the
        // same view then gets the listener.
        view = Utils.findRequiredView(source, R.id.announ_ok, "field 'announOk' and method 'onViewClicked'");
        target.announOk = Utils.castView(view, R.id.announ_ok, "field 'announOk'", TextView.class);
        view2131558614 = view;
        view.setOnClickListener(new AnnouncementDetailClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.announ_back, "method 'onViewClicked'");
        view2131558609 = view;
        view.setOnClickListener(new AnnouncementDetailClickListener2(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementDetailActivity target = this.target;
        // target is cleared first, so a repeat unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.announTitle = null;
        target.announDatetime = null;
        target.announContent = null;
        target.announOk = null;

        // Removing the listeners stops the views from holding this binding and, through it, the
        // activity.
        view2131558614.setOnClickListener(null);
        view2131558614 = null;
        view2131558609.setOnClickListener(null);
        view2131558609 = null;
    }
}
