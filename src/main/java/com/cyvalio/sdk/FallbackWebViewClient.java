package com.cyvalio.sdk;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvalio.sdk.config.ChannelStrings;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;

/**
 * Client of the checkout page: web links on the opened page's site stay in the view, any other
 * link goes to the app that handles it.
 */
class FallbackWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    FallbackWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingDialog.dismissLoadingDialog(activity.loadingDialog);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(ChannelStrings.httpPrefix) || url.startsWith(ChannelStrings.httpsPrefix)) {
            activity.loadOrOpen(view, url);
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            return true;
        }
        return true;
    }
}
