/*
 * Relays debounced clicks from a bill-screen view to MyBillActivity.onViewClicked. The butterknife
 * base class filters rapid repeat taps first.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyBillClickListener extends DebouncingOnClickListener {
    //注入MyBillActivity引用
    private MyBillActivity activity;
    MyBillClickListener(MyBillActivity_ViewBinding viewBinding, MyBillActivity target) {
        this.activity = target;
    }

    @Override
    public final void doClick(View v) {
        activity.onViewClicked(v);
    }
}
