/*
 * Shows a full-screen web page for payment and captcha flows and reports back through a static
 * ResultCallback. start stores the callback and launches the activity with URL, referer and mode
 * extras. onCreate reads those extras, loads the URL with the referer as the Referer header, and
 * chooses a JavaScript bridge and a WebViewClient by mode. The clients call back into loadOrOpen
 * and read referer, mode, firstPageLoad and loadingDialog directly, so those fields are
 * package-private shared state.
 */
package com.cyvalio.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cyvalio.sdk.config.ChannelStrings;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;
import com.cyvalio.sdk.pay.common.ResultCallback;
import com.cyvalio.sdk.pay.common.captcha.CaptchaJsBridge;
import com.cyvalio.sdk.pay.common.captcha.CaptchaJsFallbackBridge;
import com.cyvalio.sdk.pay.common.captcha.CaptchaResult;
import com.cyvalio.sdk.utils.ResUtil;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends Activity implements View.OnClickListener {
    /**
     * Picks the client in initWebView: 22 is payment, 13 or 14 is game, 10 is fallback, and
     * anything else, including 0 when the extra is missing, gets the HTTP-error client.
     */
    int mode;
    String url;
    private byte[] extendedData;
    String referer;
    private static String URL_EXTRA = "url";
    private static String MODE_EXTRA = "goodId";
    private static String REFERER_EXTRA = "goodname";
    private static String EXTENDED_EXTRA = "extended";

    WebView webView;
    private RelativeLayout closeView;
    /**
     * Static so start can hand it over before the activity exists; a later start replaces it for
     * every open instance.
     */
    static ResultCallback payCallback;
    boolean firstPageLoad = true;
    Dialog loadingDialog;
    private void initWebView() {
        firstPageLoad = true;
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        closeView = this.findViewById(ResUtil.getId(this, "mqaw_close_black"));
        closeView.setOnClickListener(this);
        // Only this first load carries the Referer header; whether later loads carry it depends on
        // the client.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", referer);

        webView.loadUrl(url, headers);

        // Modes 22, 13, 14 and the default case expose CaptchaJsBridge as jsBridge, while mode 10
        // gets CaptchaJsFallbackBridge in setupDefaultWebView instead.
        if (mode == 22) {
            webView.addJavascriptInterface(new CaptchaJsBridge(WebViewActivity.this, payCallback), "jsBridge");
            setupPayWebViewClient();
        } else if (mode == 13 || mode == 14) {
            webView.addJavascriptInterface(new CaptchaJsBridge(WebViewActivity.this, payCallback), "jsBridge");
            setupWebViewSettings();
        } else if (mode == 10) {
            setupDefaultWebView();
        } else {
            webView.addJavascriptInterface(new CaptchaJsBridge(WebViewActivity.this, payCallback), "jsBridge");
            webView.setWebViewClient(new HttpErrorWebViewClient(this));
        }
    }
    /**
     * Sets payCallback before the launch so the new instance can use it. The mode travels under
     * the key in MODE_EXTRA and the referer under REFERER_EXTRA.
     */
    public static void start(Context context, ResultCallback callback, String url, String referer, int mode) {
        payCallback = callback;

        Intent intent = new Intent();
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(MODE_EXTRA, mode);
        intent.putExtra(REFERER_EXTRA, referer);
        // Needed because context may not be an Activity, and Android requires a new task when an
        // activity is started from any other kind of context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResUtil.getLayoutId(this, "mqaw_web_activity"));
        webView = findViewById(ResUtil.getId(this, "mqaw_web_wv"));
        Intent intent = getIntent();
        url = intent.getStringExtra(URL_EXTRA);
        referer = intent.getStringExtra(REFERER_EXTRA);
        mode = intent.getIntExtra(MODE_EXTRA, 0);
        extendedData = intent.getByteArrayExtra(EXTENDED_EXTRA);

        initWebView();
        loadingDialog = LoadingDialog.createLoadingDialog(this);

    }

    private void setupWebViewSettings() {
        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font by 8 over its current value, so a minimum of 8 becomes 16.
        settings.setMinimumFontSize(8 + settings.getMinimumFontSize());

        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(false);

        webView.setVerticalScrollbarOverlay(true);

        webView.setWebViewClient(new GameWebViewClient(WebViewActivity.this));
    }

    private void setupPayWebViewClient() {
        webView.setWebViewClient(new PayWebViewClient(WebViewActivity.this));

    }

    private void setupDefaultWebView() {
        // This mode makes the close button visible, and its clicks go through onClick to
        // onBackPressed.
        closeView.setVisibility(View.VISIBLE);
        webView.addJavascriptInterface(new CaptchaJsFallbackBridge(WebViewActivity.this, payCallback), "jsBridge");
        webView.setWebViewClient(new FallbackWebViewClient(WebViewActivity.this));
    }

    /**
     * Loads a link in the view when it is on the site of the page this activity opened, as only
     * that site's script may reach the bridge; a link to any other site goes to the browser.
     */
    void loadOrOpen(WebView view, String link) {
        // String.valueOf turns a missing host into the text null, so a link without a host does
        // not match a real host and goes to an outside app. A failed launch, such as no app for
        // the scheme, is ignored.
        if (String.valueOf(Uri.parse(link).getHost()).equals(Uri.parse(url).getHost())) {
            view.loadUrl(link);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a callback set, closing reports code 1 with ChannelStrings.payCancelText before
        // finishing; without one, the activity just finishes.
        if (payCallback != null) {
            CaptchaResult result = new CaptchaResult("1", ChannelStrings.payCancelText, "");
            if (payCallback != null) {
                payCallback.onResult(result);
            }
            this.finish();
        }
        this.finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResUtil.getId(this, "mqaw_close_black")) {
            onBackPressed();
        }
    }
}
