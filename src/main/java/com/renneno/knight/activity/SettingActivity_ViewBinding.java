/*
 * Binds the version TextView of a SettingActivity and attaches separate click listeners, each
 * built from this binding and the activity, to the logout layout, the logout button and the back
 * layout. unbind nulls the version field, detaches all three listeners, and can run only once.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View itemView;

  private View logoutView;

  private View backView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // Only mTvVersion becomes an activity field; the three clickable views are kept here only so
    // that unbind can detach their listeners.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_layout, "method 'onViewClicked'");
    itemView = view;
    view.setOnClickListener(new SettingViewClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new SettingViewClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new SettingViewClickListener3(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;

    itemView.setOnClickListener(null);
    itemView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
