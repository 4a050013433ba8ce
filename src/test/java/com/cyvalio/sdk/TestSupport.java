package com.cyvalio.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.login.LoginManager;
import com.cyvalio.sdk.pay.common.captcha.CaptchaJsFallbackBridge;
import com.cyvalio.sdk.request.GameApiClient;
import com.cyvalio.sdk.utils.ResUtil;
import com.cyvalio.server.StandInBackend;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests that run the SDK against the stand-in backend: the SDK keeps process-wide
 * singletons, so each test points them at its own activity.
 */
public class TestSupport {

    public static Activity newActivity() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        GameApiClient.context = null;
        GameApiClient.getInstance(activity);
        LoginManager.getInstance().setActivity(activity);
        LoginManager.config = null;
        SdkGlobals.retryCount = 0;
        SdkGlobals.heartbeatInterval = 100;
        return activity;
    }

    /** Runs the UI thread's queue until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached");
    }

    /** Waits for the next pay web view that the SDK opens from the activity, and opens it. */
    public static WebViewActivity nextPage(Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(WebViewActivity.class, started[0]).setup().get();
    }

    public static WebView webView(WebViewActivity page) {
        return page.findViewById(ResUtil.getId(page, "mqaw_web_wv"));
    }

    /** The page's part is played through the jsBridge that the pay web view registered. */
    public static CaptchaJsFallbackBridge bridge(WebViewActivity page) {
        return (CaptchaJsFallbackBridge) shadowOf(webView(page)).getJavascriptInterface("jsBridge");
    }

    /** The checkout page's answer: the channel the user picked. */
    public static String picked(String token) {
        return "{\"a\":\"0\",\"b\":\"\",\"c\":\"" + token + "\"}";
    }

    /** A user at the channel SDK's checkout picks channel 10; its pay page answers as the order stands. */
    public static void payAtTheCheckout(Activity activity, StandInBackend backend) {
        bridge(nextPage(activity)).callback(picked("10"));
        WebViewActivity page = nextPage(activity);
        bridge(page).callback(backend.pageResult(shadowOf(webView(page)).getLastLoadedUrl()));
    }
}
