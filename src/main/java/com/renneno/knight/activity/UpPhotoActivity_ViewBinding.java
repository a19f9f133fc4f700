/*
 * Binds UpPhotoActivity's views by id and attaches the click listeners, and unbind undoes both.
 * The constructor looks up each view in source with ButterKnife's required-view helpers, which
 * throw if an id is missing or has the wrong type. It keeps the five clickable views in fields and
 * gives each one a listener built from this binding and the target. unbind nulls the activity's
 * view fields and detaches the listeners, and a second call throws IllegalStateException.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class UpPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and the check in unbind depends on it.
   */
  private UpPhotoActivity target;

  /**
   * These five fields are kept only so unbind can remove the listener from the same view objects.
   */
  private View view2131558895;

  private View view2131558897;

  private View view2131558898;

  private View view2131558901;

  private View view2131558904;

  @UiThread
  public UpPhotoActivity_ViewBinding(final UpPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.upphotoTip = Utils.findRequiredViewAsType(source, R.id.upphoto_tip, "field 'upphotoTip'", TextView.class);
    // One lookup serves both the field and the listener, so each slot's container is also its
    // click target.
    view = Utils.findRequiredView(source, R.id.upphoto_goodphoto1, "field 'upphotoGoodphoto1' and method 'onViewClicked'");
    target.upphotoGoodphoto1 = Utils.castView(view, R.id.upphoto_goodphoto1, "field 'upphotoGoodphoto1'", RelativeLayout.class);
    view2131558898 = view;
    view.setOnClickListener(new UpPhotoFirstClickListener(this, target));
    target.upphotoGoodphoto1iv = Utils.findRequiredViewAsType(source, R.id.upphoto_goodphoto1iv, "field 'upphotoGoodphoto1iv'", ImageView.class);
    target.upphotoGoodphoto1plus = Utils.findRequiredViewAsType(source, R.id.upphoto_goodphoto1plus, "field 'upphotoGoodphoto1plus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upphoto_goodphoto2, "field 'upphotoGoodphoto2' and method 'onViewClicked'");
    target.upphotoGoodphoto2 = Utils.castView(view, R.id.upphoto_goodphoto2, "field 'upphotoGoodphoto2'", RelativeLayout.class);
    view2131558901 = view;
    view.setOnClickListener(new UpPhotoSecondClickListener(this, target));
    target.upphotoGoodphoto2iv = Utils.findRequiredViewAsType(source, R.id.upphoto_goodphoto2iv, "field 'upphotoGoodphoto2iv'", ImageView.class);
    target.upphotoGoodphoto2plus = Utils.findRequiredViewAsType(source, R.id.upphoto_goodphoto2plus, "field 'upphotoGoodphoto2plus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upphoto_goodphoto3, "field 'upphotoGoodphoto3' and method 'onViewClicked'");
    target.upphotoGoodphoto3 = Utils.castView(view, R.id.upphoto_goodphoto3, "field 'upphotoGoodphoto3'", RelativeLayout.class);
    view2131558904 = view;
    view.setOnClickListener(new UpPhotoThirdClickListener(this, target));
    target.upphotoGoodphoto3iv = Utils.findRequiredViewAsType(source, R.id.upphoto_goodphoto3iv, "field 'upphotoGoodphoto3iv'", ImageView.class);
    target.upphotoGoodphoto3plus = Utils.findRequiredViewAsType(source, R.id.upphoto_goodphoto3plus, "field 'upphotoGoodphoto3plus'", ImageView.class);
    // The header views are only made clickable, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.headcontain_back, "method 'onViewClicked'");
    view2131558895 = view;
    view.setOnClickListener(new UpPhotoFourthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.headcontain_ex, "method 'onViewClicked'");
    view2131558897 = view;
    view.setOnClickListener(new UpPhotoFifthClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UpPhotoActivity target = this.target;
    // This stops a second unbind before it reaches view fields that the first call already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upphotoTip = null;
    target.upphotoGoodphoto1 = null;
    target.upphotoGoodphoto1iv = null;
    target.upphotoGoodphoto1plus = null;
    target.upphotoGoodphoto2 = null;
    target.upphotoGoodphoto2iv = null;
    target.upphotoGoodphoto2plus = null;
    target.upphotoGoodphoto3 = null;
    target.upphotoGoodphoto3iv = null;
    target.upphotoGoodphoto3plus = null;

    // Detaching the listener before dropping the reference keeps these views from calling into the
    // activity after unbind.
    view2131558898.setOnClickListener(null);
    view2131558898 = null;
    view2131558901.setOnClickListener(null);
    view2131558901 = null;
    view2131558904.setOnClickListener(null);
    view2131558904 = null;
    view2131558895.setOnClickListener(null);
    view2131558895 = null;
    view2131558897.setOnClickListener(null);
    view2131558897 = null;
  }
}
