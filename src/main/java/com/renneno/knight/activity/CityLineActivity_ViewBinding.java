/*
 * Binds CityLineActivity's route list, title bar and title text, and sends clicks on
 * carline_ly_back2 to CityLineClickListener. That view is kept in view2131558622 so unbind can
 * clear its listener. Fields set in the constructor must also be nulled in unbind.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class CityLineActivity_ViewBinding implements Unbinder {
    private CityLineActivity target;

    private View view2131558622;

    @UiThread
    public CityLineActivity_ViewBinding(final CityLineActivity target, View source) {
        this.target = target;

        View view;
        target.carline_list = Utils.findRequiredViewAsType(source, R.id.carline_list, "field 'carline_list'", ListView.class);
        // The bar is bound to carline_ly_back, while the click target is the separate id
        // carline_ly_back2.
        target.carlineBar = Utils.findRequiredViewAsType(source, R.id.carline_ly_back, "field 'carlineBar'", RelativeLayout.class);
        target.carline_tv = Utils.findRequiredViewAsType(source, R.id.carline_tv, "field 'carline_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.carline_ly_back2, "method 'onViewClicked'");
        view2131558622 = view;
        view.setOnClickListener(new CityLineClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CityLineActivity target = this.target;
        // unbind throws if it has already run, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once unbound.
        target.carline_list = null;
        target.carlineBar = null;
        target.carline_tv = null;

        view2131558622.setOnClickListener(null);
        view2131558622 = null;
    }
}
