package com.cyvalio.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
    int mode;
    String url;
    private byte[] extendedData;
    String referer;
    private static String URL_EXTRA = "url";
    private static String GOOD_ID_EXTRA = "goodId";
    private static String GOOD_NAME_EXTRA = "goodname";
    private static String EXTENDED_EXTRA = "extended";

    WebView webView;
    private RelativeLayout closeView;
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
        closeView = (RelativeLayout) this.findViewById(ResUtil.getId(this, "mqaw_close_black"));
        closeView.setOnClickListener(this);
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("Referer", referer);

        webView.loadUrl(url, extra);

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
    public static void start(Context paramContext, ResultCallback callback, String url, String referer, int good) {
        payCallback = callback;

        Intent intent = new Intent();
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(GOOD_ID_EXTRA, good);
        intent.putExtra(GOOD_NAME_EXTRA, referer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setClass(paramContext, WebViewActivity.class);
        paramContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(1);
        setContentView(ResUtil.getLayoutId(this, "mqaw_web_activity"));
        webView = (WebView) findViewById(ResUtil.getId(this, "mqaw_web_wv"));
        Intent intent = getIntent();
        url = intent.getStringExtra(URL_EXTRA);
        referer = intent.getStringExtra(GOOD_NAME_EXTRA);
        mode = intent.getIntExtra(GOOD_ID_EXTRA, 0);
        extendedData = intent.getByteArrayExtra(EXTENDED_EXTRA);

        initWebView();
        loadingDialog = LoadingDialog.createLoadingDialog(this);

    }

    private void setupWebViewSettings() {
        WebSettings localWebSettings = webView.getSettings();
        localWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setSavePassword(false);

        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localWebSettings.setMinimumFontSize(8 + localWebSettings.getMinimumFontSize());

        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setSupportMultipleWindows(true);
        localWebSettings.setAllowFileAccess(false);

        webView.setVerticalScrollbarOverlay(true);

        webView.setWebViewClient(new GameWebViewClient(WebViewActivity.this));
    }

    private void setupPayWebViewClient() {
        webView.setWebViewClient(new PayWebViewClient(WebViewActivity.this));

    }

    private void setupDefaultWebView() {
        closeView.setVisibility(View.VISIBLE);
        webView.addJavascriptInterface(new CaptchaJsFallbackBridge(WebViewActivity.this, payCallback), "jsBridge");
        webView.setWebViewClient(new FallbackWebViewClient(WebViewActivity.this));
    }

    /**
     * Loads a link in the view when it is on the site of the page this activity opened, as only
     * that site's script may reach the bridge; a link to any other site goes to the browser.
     */
    void loadOrOpen(WebView view, String link) {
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
        if (payCallback != null) {
            String cancelCallbackUrl = ChannelStrings.promptBText;
            CaptchaResult result = new CaptchaResult("1", cancelCallbackUrl, "");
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
