/*
 * Binds NearDriverActivity's daijia_loc image and its near_back click handler to views in the
 * given root. unbind later clears these references so the activity can be released.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class NearDriverActivity_ViewBinding implements Unbinder {
    private NearDriverActivity target;

    private View backView;

    @UiThread
    public NearDriverActivity_ViewBinding(final NearDriverActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout.
        // The quoted text names the field or method in that error.
        target.daijia_loc = Utils.findRequiredViewAsType(source, R.id.daijia_loc, "field 'daijia_loc'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.near_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so onViewClicked
        // is not run twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        NearDriverActivity target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.daijia_loc = null;

        backView.setOnClickListener(null);
        backView = null;

    }
}
