/*
 * Receives a captcha reply from page script and reduces it to success or failure, depending only
 * on whether a non-empty token comes back, then closes the hosting activity.
 */
package com.cyvalio.sdk.pay.common.captcha;

import android.webkit.JavascriptInterface;

import com.cyvalio.sdk.WebViewActivity;
import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.pay.common.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaJsFallbackBridge {
    ResultCallback mListener;
    WebViewActivity act;

    public CaptchaJsFallbackBridge(WebViewActivity webViewActivity, ResultCallback listener) {
        this.mListener = listener;
        this.act = webViewActivity;
    }

    @JavascriptInterface
    public void callback(String result) {
        // Starts as the code "-1" result with an empty message and token, and is replaced only
        // when a non-empty token is parsed.
        CaptchaResult captchaResult = new CaptchaResult("-1", "", "");
        if(!StringUtils.isEmpty(result)) {
            String token = "";
            try {
                JSONObject obj = new JSONObject(result);
                // The values of a and b are discarded, but getString throws on a missing key, so a
                // reply without a or b never reaches c and keeps the -1 result.
                obj.getString("a");
                obj.getString("b");
                token = obj.getString("c");
            } catch (JSONException e) {
                Logger.logError("CaptchaJs", e);
            }

            // Any non-empty c becomes code "0" with message "success"; for example
            // {"a":"9","b":"x","c":"t"} gives ("0", "success", "t").
            if(!StringUtils.isEmpty(token)) {
                captchaResult = new CaptchaResult("0", "success", token);
            }
        }
        mListener.onResult(captchaResult);
        act.finish();
    }
}
