/*
 * Shows a registration page in a WebView. initData loads the address that HttpClient.address
 * builds from registerUrl, then enables JavaScript and gives the view focus.
 */
package com.renneno.knight.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.renneno.knight.R;
import com.renneno.knight.presenter.BaseActivity;

import net.http.client.HttpClient;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Never loaded directly; it is always passed through HttpClient.address first.
     */
    private String registerUrl = "http://register.example/customersv3/get_knight_register_city/269";
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        webView.loadUrl(HttpClient.address(registerUrl));
        webView.getSettings().setJavaScriptEnabled(true);
        // Focus lets the page take keyboard input without a first tap.
        webView.requestFocus();
    }
}
