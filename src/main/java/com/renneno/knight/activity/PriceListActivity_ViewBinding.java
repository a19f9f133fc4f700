/*
 * Binds PriceListActivity's back icon, title text and web view from the root view into the
 * activity's fields, and attaches a click listener to the back icon. unbind() nulls those fields
 * and detaches the listener, and throws if the binding was already cleared.
 */
package com.renneno.knight.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renneno.knight.R;

public class PriceListActivity_ViewBinding implements Unbinder {
    private PriceListActivity target;
    /**
     * Held only so unbind() can remove the click listener.
     */
    private View ivBackView;

    @UiThread
    public PriceListActivity_ViewBinding(PriceListActivity paramPriceListActivity, View paramView) {
        this.target = paramPriceListActivity;
        // Throws if R.id.iv_back is missing from the layout.
        View localView = Utils.findRequiredView(paramView, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        paramPriceListActivity.mIvBack = Utils.castView(localView, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = localView;
        localView.setOnClickListener(new PriceListClickListener(this, paramPriceListActivity));
        paramPriceListActivity.mTvTitle = Utils.findRequiredViewAsType(paramView, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        paramPriceListActivity.mWebView = Utils.findRequiredViewAsType(paramView, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceListActivity localPriceListActivity = this.target;
        if (localPriceListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing makes a second unbind() fail at the guard above.
        this.target = null;
        localPriceListActivity.mIvBack = null;
        localPriceListActivity.mTvTitle = null;
        localPriceListActivity.mWebView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
