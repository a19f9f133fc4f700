/*
 * Binds the loading-background LinearLayout of a SplashActivity into llLoadingBg, which initData
 * animates, and nulls it on unbind. unbind throws if the bindings were already cleared.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws at construction if the id is missing or the view is not a LinearLayout.
    target.llLoadingBg = Utils.findRequiredViewAsType(source, R.id.ll_loading_bg, "field 'llLoadingBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoadingBg = null;
  }
}
