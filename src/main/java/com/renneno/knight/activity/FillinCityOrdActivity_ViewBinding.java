/*
 * Connects the city-order form's views to FillinCityOrdActivity and sends clicks on the time row
 * and the back view to onViewClicked(View). It fills nine activity fields. The submit view is
 * stored as a field only, because the activity sets its own click listener on it. unbind() nulls
 * those fields and detaches the two listeners, and it may run only once after the constructor.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class FillinCityOrdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which is how a second call is detected.
   */
  private FillinCityOrdActivity target;

  /**
   * Only the two views given listeners here are kept, so unbind() can remove exactly those.
   */
  private View timeView;

  private View backView;

  @UiThread
  public FillinCityOrdActivity_ViewBinding(final FillinCityOrdActivity target, View source) {
    this.target = target;

    View view;
    target.fillincityordWeight = Utils.findRequiredViewAsType(source, R.id.fillincityord_weight, "field 'fillincityordWeight'", EditText.class);
    target.fillincityordGoodname = Utils.findRequiredViewAsType(source, R.id.fillincityord_goodname, "field 'fillincityordGoodname'", EditText.class);
    target.fillincityordSendphone = Utils.findRequiredViewAsType(source, R.id.fillincityord_sendphone, "field 'fillincityordSendphone'", EditText.class);
    target.fillincityordReceivephone = Utils.findRequiredViewAsType(source, R.id.fillincityord_receivephone, "field 'fillincityordReceivephone'", EditText.class);
    target.fillincityordBcxx = Utils.findRequiredViewAsType(source, R.id.fillincityord_bcxx, "field 'fillincityordBcxx'", EditText.class);
    target.fillincityordPsf = Utils.findRequiredViewAsType(source, R.id.fillincityord_psf, "field 'fillincityordPsf'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The time row is both a field and a click target, so it is looked up once and then cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached to the submit view here, so the one set in the activity's initData
    // is the only handler.
    target.mFillinXiaDan = Utils.findRequiredViewAsType(source, R.id.fillin_xia_dan, "field 'mFillinXiaDan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fillincityord_back, "method 'onViewClicked'");
    backView = view;
    // Both handlers call onViewClicked, which tells the views apart by getId(). The debouncing
    // base class ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillinCityOrdActivity target = this.target;
    // A repeated unbind() throws here before touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fillincityordWeight = null;
    target.fillincityordGoodname = null;
    target.fillincityordSendphone = null;
    target.fillincityordReceivephone = null;
    target.fillincityordBcxx = null;
    target.fillincityordPsf = null;
    target.mTvTime = null;
    target.mLlTime = null;
    target.mFillinXiaDan = null;

    // The submit view's own listener is not removed here, because this class never attached it.
    timeView.setOnClickListener(null);
    timeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
