/*
 * Default client for WebViewActivity modes other than 10, 13, 14 and 22, which includes a missing
 * mode that reads as 0. Every link, whatever its scheme, goes through loadOrOpen: it loads in
 * place only on the opened page's host and otherwise goes to an outside app. HTTP error statuses
 * are only printed to standard output.
 */
package com.cyvalio.sdk;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvalio.sdk.ui.dialog.LoadingDialog;

class HttpErrorWebViewClient extends WebViewClient {
    final WebViewActivity activity;


    HttpErrorWebViewClient(WebViewActivity activity) {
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
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        int errorCode = errorResponse.getStatusCode();
        System.out.println("onReceivedHttpError code = " + errorCode);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the view's own load, because loadOrOpen has already loaded the link
        // or handed it off.
        activity.loadOrOpen(view, url);
        return true;
    }

}
