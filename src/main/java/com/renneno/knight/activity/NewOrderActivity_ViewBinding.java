/*
 * Connects NewOrderActivity's five bound views and three buttons to the inflated layout. The
 * constructor looks up each required view by id and stores it in the activity's fields. It then
 * gives each button its own click listener, built from this binding and the target, and keeps the
 * buttons so unbind can detach them. unbind nulls target first, so a second call throws
 * IllegalStateException; it then clears the activity fields and removes every listener.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class NewOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value is what marks the binding as
     * cleared.
     */
    private NewOrderActivity target;

    /**
     * Kept only so unbind can clear their click listeners.
     */
    private View viewOrderBack;
    private View viewAccept;
    private View viewReload;

    @UiThread
    public NewOrderActivity_ViewBinding(final NewOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at binding time if the id is missing or the view has
        // another type.
        target.neworderType = Utils.findRequiredViewAsType(source, R.id.neworder_type, "field 'neworderType'", TextView.class);
        target.neworderGoodname = Utils.findRequiredViewAsType(source, R.id.neworder_goodname, "field 'neworderGoodname'", TextView.class);
        target.neworderIsshare = Utils.findRequiredViewAsType(source, R.id.neworder_isshare, "field 'neworderIsshare'", TextView.class);
        target.neworderData = Utils.findRequiredViewAsType(source, R.id.neworder_data, "field 'neworderData'", LinearLayout.class);
        target.neworderTime = Utils.findRequiredViewAsType(source, R.id.neworder_time, "field 'neworderTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.neworder_orderback, "method 'onViewClicked'");
        viewOrderBack = view;
        view.setOnClickListener(new NewOrderViewClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.neworder_accept, "method 'onViewClicked'");
        viewAccept = view;
        view.setOnClickListener(new NewOrderActionClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.neworder_reload, "method 'onViewClicked'");
        viewReload = view;
        view.setOnClickListener(new NewOrderTabClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        NewOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.neworderType = null;
        target.neworderGoodname = null;
        target.neworderIsshare = null;
        target.neworderData = null;
        target.neworderTime = null;

        viewOrderBack.setOnClickListener(null);
        viewOrderBack = null;
        viewAccept.setOnClickListener(null);
        viewAccept = null;
        viewReload.setOnClickListener(null);
        viewReload = null;
    }
}
