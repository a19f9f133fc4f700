/*
 * Keeps PriceListActivity's navigation inside its WebView and ties page loads to the activity's
 * loading indicator. The indicator is shown when a page starts and dismissed when it finishes. A
 * resource error shows the parse error toast.
 */
package com.renneno.knight.activity;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renneno.knight.R;

final class PriceListWebViewClient extends WebViewClient {

    private PriceListActivity activity;

    PriceListWebViewClient(PriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url here and returning true keeps every link inside this WebView rather than
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.dismissLoading();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showDefaultLoading();
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This two-argument error callback exists only from API level 23, so older devices never
        // show this toast.
        activity.showToast(activity.activity.getResources().getString(R.string.parse_exception));
    }

}
