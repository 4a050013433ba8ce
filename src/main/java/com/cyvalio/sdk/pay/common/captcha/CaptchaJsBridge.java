/*
 * Receives a captcha outcome from page script in a WebView, turns its JSON into a CaptchaResult,
 * passes it to the listener and then closes the hosting activity.
 */
package com.cyvalio.sdk.pay.common.captcha;

import android.webkit.JavascriptInterface;

import com.cyvalio.sdk.WebViewActivity;
import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.pay.common.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaJsBridge {
    ResultCallback mListener;
    WebViewActivity act;

    public CaptchaJsBridge(WebViewActivity webViewActivity, ResultCallback listener) {
        this.mListener = listener;
        this.act = webViewActivity;
    }

    /**
     * Exposed to page script. When StringUtils.isEmpty reports the input empty, the result is code
     * "2" with an empty message and token.
     */
    @JavascriptInterface
    public void callback(String result) {
        CaptchaResult captchaResult = null;
        String code = "";
        String msg = "";
        String token = "";
        if(StringUtils.isEmpty(result)) {
            captchaResult = new CaptchaResult("2", "", "");
        }
        else {
            // Keys a, b and c are read in that order. A missing key or non-JSON text makes
            // getString throw, so fields read before the failure keep their values and the rest
            // stay empty; for example {"a":"1"} delivers code "1", message "" and token "".
            try {
                JSONObject obj = new JSONObject(result);
                code = obj.getString("a");
                msg = obj.getString("b");
                token = obj.getString("c");
            } catch (JSONException e) {
                Logger.logError("CaptchaJs", e);
            }
            captchaResult = new CaptchaResult(code, msg, token);
        }
        // The listener gets a result on every path before the activity is finished, so each call
        // closes the page.
        mListener.onResult(captchaResult);
        act.finish();
    }
}
