package com.cyvalio.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.login.LoginManager;
import com.cyvalio.sdk.request.GameApiClient;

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
        SdkGlobals.lastTime = 100;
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
}
