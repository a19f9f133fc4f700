/*
 * Shows the price list page in a WebView. getLayoutId names the layout, and initData installs the
 * link handling and the long-click handler and then loads the page.
 */
package com.renneno.knight.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renneno.knight.R;
import com.renneno.knight.presenter.BaseActivity;

import net.http.client.HttpClient;

/**
 * The price list, a web page shown in place; every link it opens stays in this WebView.
 */
public class PriceListActivity extends BaseActivity {
    /**
     * Not loaded as is: initData passes it through HttpClient.address first.
     */
    static final String PRICE_LIST_URL = "http://ps.dispatch.example/customersv3/price_list";

    ImageView mIvBack;
    TextView mTvTitle;
    WebView mWebView;

    static boolean isLongClickEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_price_list;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        mWebView.setWebViewClient(new PriceListWebViewClient(this));
        // One shared listener instance serves the WebView rather than a new one per screen.
        mWebView.setOnLongClickListener(PriceListLongClickListener.INSTANCE);
        mWebView.loadUrl(HttpClient.address(PRICE_LIST_URL));
    }

    /**
     * Closes the screen, returning to the one below it.
     */
    final void onViewClicked() {
        finish();
    }
}
