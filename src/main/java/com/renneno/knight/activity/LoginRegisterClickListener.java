/*
 * A Butter Knife debounced click handler, which ignores repeat clicks in quick succession. It
 * passes the clicked view to LoginActivity.onViewClicked, which acts on the view.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginRegisterClickListener extends DebouncingOnClickListener {

    private LoginActivity target;

    LoginRegisterClickListener(LoginActivity_ViewBinding viewFinder, LoginActivity loginActivity) {
        this.target = loginActivity;
    }

    @Override
    public final void doClick(View view) {
        target.onViewClicked(view);
    }
}
