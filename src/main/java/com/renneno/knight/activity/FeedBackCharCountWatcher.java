/*
 * Keeps FeedBackActivity's counter label in step with the feedback text after every edit, as the
 * current length over 100. For example, 37 characters shows "37/100". The other two TextWatcher
 * hooks do nothing.
 */
package com.renneno.knight.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FeedBackCharCountWatcher implements TextWatcher {
    private FeedBackActivity activity;

    FeedBackCharCountWatcher(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.activity.feedbackTextnum.setText(editable.length() + "/100");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

/*
更改文本框中的字数
 */
