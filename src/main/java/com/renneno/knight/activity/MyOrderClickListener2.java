/*
 * A second my-orders click relay that passes the clicked view to MyOrderActivity.onViewClicked
 * once butterknife debouncing accepts the tap.
 */
package com.renneno.knight.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyOrderClickListener2 extends DebouncingOnClickListener {
    //注入MyOrderActivity引用
    private MyOrderActivity activity;
    MyOrderClickListener2(MyOrderActivity_ViewBinding viewBinding, MyOrderActivity target) {
        this.activity = target;
    }

    @Override
    public final void doClick(View v) {
        activity.onViewClicked(v);
    }
}
