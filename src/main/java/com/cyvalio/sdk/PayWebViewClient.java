/*
 * Steers navigation for the payment page that WebViewActivity shows in mode 22, and closes the
 * loading dialog when a page finishes. Links starting with ChannelStrings.alipayScheme go to an
 * outside app. Payment links, meaning those containing payPath or any http(s) link in mode 22, are
 * reloaded with the activity's referer as the Referer header. Every other link is refused by
 * returning true without loading.
 */
package com.cyvalio.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvalio.sdk.config.ChannelStrings;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

class PayWebViewClient extends WebViewClient {
    final WebViewActivity activity;


    PayWebViewClient(WebViewActivity activity) {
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
        if (url.startsWith(ChannelStrings.alipayScheme)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                // Finishing hands the flow to the outside app; if the start fails, the error is
                // swallowed and the link is still blocked.
                activity.finish();
                return true;
            } catch (Exception e) {
                return true;
            }
        }
        if (url.startsWith(ChannelStrings.httpPrefix) || url.startsWith(ChannelStrings.httpsPrefix)) {
            if (url.contains(ChannelStrings.payPath) || activity.mode == 22) {

                // 这两个系统版本上通过脚本跳转，以带上 Referer
                if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                    // Only the first intercepted link becomes a script page whose base URL is the
                    // referer, so the redirect carries it. Later links return false, and the view
                    // then loads them itself without the header.
                    if (activity.firstPageLoad) {
                        view.loadDataWithBaseURL(activity.referer, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
                        activity.firstPageLoad = false;
                    }
                    return false;
                }
                Map<String, String> headers = new HashMap<String, String>(1);
                headers.put("Referer", activity.referer);
                view.loadUrl(url, headers);
                return true;
            }

            return true;
        }
        return true;
    }

}
