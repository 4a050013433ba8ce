/*
 * Steers navigation in the web view that WebViewActivity sets up in setupWebViewSettings, and
 * closes the activity's loading dialog when a page finishes. Links starting with
 * ChannelStrings.weixinScheme are handed to an outside app. http and https links go through the
 * activity's loadOrOpen host check, and any other link is dropped by returning true.
 */
package com.cyvalio.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvalio.sdk.config.ChannelStrings;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;

class GameWebViewClient extends WebViewClient {

    final WebViewActivity activity;

    GameWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingDialog.dismissLoadingDialog(activity.loadingDialog);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // On success the activity finishes and leaves the flow to the app that took the link; if
        // no app can take it, the exception is swallowed and the view stays on its page.
        if (url.startsWith(ChannelStrings.weixinScheme)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                activity.finish();
                return true;
            } catch (Exception e) {
                return true;
            }
        } else if (url.startsWith(ChannelStrings.httpPrefix) || url.startsWith(ChannelStrings.httpsPrefix)) {

            activity.loadOrOpen(view, url);
            return true;
        }
        return true;
    }

}
