/*
 * Connects the two views of the feedback screen, the input field and the character count, to
 * FeedBackActivity's fields. It sends clicks on the back and confirm views to onViewClicked(View).
 * The constructor must run before unbind(), and unbind() may run only once.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). A null value means the bindings have already been cleared.
   */
  private FeedBackActivity target;

  /**
   * The back and confirm views have no activity fields, so they are kept here only so unbind() can
   * detach their listeners.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'editFeedback'", EditText.class);
    target.feedbackTextnum = Utils.findRequiredViewAsType(source, R.id.feedback_textnum, "field 'feedbackTextnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_back, "method 'onViewClicked'");
    backView = view;
    // Both listeners call the same method, which tells the views apart by getId(). The debouncing
    // base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    FeedBackActivity target = this.target;
    // A second unbind() fails here rather than hitting null view fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFeedback = null;
    target.feedbackTextnum = null;

    // Removing the listeners stops a late click from reaching an activity whose fields are already
    // null.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
