/*
 * Wires a login screen's views into LoginActivity's fields and attaches three click listeners,
 * then undoes all of it in unbind. The constructor finds each view by id under the given root
 * view. A missing view, or one of the wrong type, fails with the quoted field description. The
 * three clickable views are kept so unbind can detach their listeners. unbind may run only once.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;
import com.renneno.knight.view.GifView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;

  private View registerView;

  private View secondClickView;

  private View thirdClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View view) {
    this.activity = activity;

    activity.loginName = Utils.findRequiredViewAsType(view, R.id.login_name, "field 'loginName'", EditText.class);
    activity.loginPsw = Utils.findRequiredViewAsType(view, R.id.login_psw, "field 'loginPsw'", EditText.class);
    activity.simMess = Utils.findRequiredViewAsType(view, R.id.sim_mess, "field 'simMess'", TextView.class);
    // One lookup serves two uses: the register view becomes a typed field and a click target, so
    // the listener is on the same instance the activity holds.
    View target = Utils.findRequiredView(view, R.id.login_register, "field 'login_register' and method 'onViewClicked'");
    activity.login_register = Utils.castView(target, R.id.login_register, "field 'login_register'", TextView.class);
    registerView = target;
    target.setOnClickListener(new LoginRegisterClickListener(this, activity));
    activity.gif_view = Utils.findRequiredViewAsType(view, R.id.gif_view, "field 'gif_view'", GifView.class);
    activity.iv_login_logo = Utils.findRequiredViewAsType(view, R.id.iv_login_logo, "field 'iv_login_logo'", ImageView.class);
    target = Utils.findRequiredView(view, R.id.login_acount, "method 'onViewClicked'");
    secondClickView = target;
    target.setOnClickListener(new LoginSecondClickListener(this, activity));
    target = Utils.findRequiredView(view, R.id.login_btn, "method 'onViewClicked'");
    thirdClickView = target;
    target.setOnClickListener(new LoginThirdClickListener(this, activity));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity activity = this.activity;
    // A null activity means unbind already ran, so a second call fails fast instead of clearing
    // twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.loginName = null;
    activity.loginPsw = null;
    activity.simMess = null;
    activity.login_register = null;
    activity.gif_view = null;
    activity.iv_login_logo = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listener objects built with the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
