/*
 * Mirrors a hidden text field into six single-character boxes as the verification code is typed.
 * Each change trims the text into activity.password and fills boxes up to its length, clearing the
 * rest. When exactly six characters are present, the code is sent to verifyPassword. Text longer
 * than six matches no branch and leaves the boxes as they were.
 */
package com.renneno.knight.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

final class DoOrdersVerifyCodeWatcher implements TextWatcher {
  private DoOrdersActivity activity;
  DoOrdersVerifyCodeWatcher(DoOrdersActivity activity) {
   this.activity = activity;
  }
  @Override
  public void afterTextChanged(Editable editable) {
    // Trimming drops surrounding spaces, so they neither count toward the length nor fill a box.
    this.activity.password = editable.toString().trim();
    Log.e(activity.logTag, "yzm"+this.activity.password.length());
    // Each branch fills the first n boxes, one character each, and clears the others. For example,
    // "123" fills boxes 1 to 3 with "1", "2" and "3" and empties 4 to 6.
    if(this.activity.password.length() == 0) {
     this.activity. passwordDigit1.setText("");
      activity.passwordDigit2.setText("");
     this.activity.  passwordDigit3.setText("");
      activity.passwordDigit4.setText("");
     this.activity. passwordDigit5.setText("");
      activity.passwordDigit6.setText("");
    } else if(this.activity.password.length() == 1) {
     this.activity. passwordDigit1.setText(this.activity.password.substring(0, 1));
     this.activity. passwordDigit2.setText("");
      activity.passwordDigit3.setText("");
      activity.passwordDigit4.setText("");
     this.activity. passwordDigit5.setText("");
      activity.passwordDigit6.setText("");
    } else if(this.activity.password.length() == 2) {
      activity.passwordDigit1.setText(this.activity.password.substring(0, 1));
     this.activity. passwordDigit2.setText(this.activity.password.substring(1, 2));
      activity.passwordDigit3.setText("");
      activity.passwordDigit4.setText("");
     this.activity. passwordDigit5.setText("");
      activity.passwordDigit6.setText("");
    } else if(this.activity.password.length() == 3) {
     this.activity. passwordDigit1.setText(this.activity.password.substring(0, 1));
     this.activity. passwordDigit2.setText(this.activity.password.substring(1, 2));
     this.activity. passwordDigit3.setText(this.activity.password.substring(2, 3));
      activity.passwordDigit4.setText("");
     this.activity. passwordDigit5.setText("");
      activity.passwordDigit6.setText("");
    } else if(this.activity.password.length() == 4) {
     this.activity. passwordDigit1.setText(this.activity.password.substring(0, 1));
     this.activity. passwordDigit2.setText(this.activity.password.substring(1, 2));
      activity.passwordDigit3.setText(this.activity.password.substring(2, 3));
      activity.passwordDigit4.setText(this.activity.password.substring(3, 4));
      activity.passwordDigit5.setText("");
     this.activity. passwordDigit6.setText("");
    } else if(this.activity.password.length() == 5) {
     this.activity. passwordDigit1.setText(this.activity.password.substring(0, 1));
      activity.passwordDigit2.setText(this.activity.password.substring(1, 2));
      activity.passwordDigit3.setText(this.activity.password.substring(2, 3));
     this.activity. passwordDigit4.setText(this.activity.password.substring(3, 4));
     this.activity. passwordDigit5.setText(this.activity.password.substring(4, 5));
     this.activity. passwordDigit6.setText("");
    } else if(activity.password.length() == 6) {
     this.activity. passwordDigit1.setText(activity.password.substring(0, 1));
      activity.passwordDigit2.setText(activity.password.substring(1, 2));
     this.activity. passwordDigit3.setText(activity.password.substring(2, 3));
     this.activity. passwordDigit4.setText(activity.password.substring(3, 4));
      activity.passwordDigit5.setText(activity.password.substring(4, 5));
     this.activity. passwordDigit6.setText(activity.password.substring(5, 6));
      // Refocuses the input before submitting the code.
      InputMethodManager imm = (InputMethodManager) activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Focus is requested again only when the input method is active for the password field.
      if(imm.isActive(activity.passwordInput)) {
       this.activity. requestFocusDelayed(this.activity.passwordInput);
      }

      if(!this.activity.password.equals("")) {
        this.activity.  verifyPassword(this.activity.password);
      } else {
        this.activity. showToast("请输入验证密码");
      }
    }

  }

  /**
   * Required by TextWatcher; all work happens in afterTextChanged.
   */
  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
  }
}
