/*
 * Starts the SDK: it records the activity for InitTask, stores a non-empty uid in SdkGlobals and
 * rebuilds RequestBuilder, then fires the start-up request.
 */
package com.cyvalio.sdk;

import android.app.Activity;

import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.request.RequestBuilder;

public class SdkInitializer {
    private static SdkInitializer instance = null;

    public static SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    Activity activity = null;

    public SdkInitializer() {
    }

    public void init(Activity activity, String uid) {
        Logger.logErrorMessage("init Sdk " + activity + " " + uid);
        // InitTask reads this field through its initializer, so it must be set before the task
        // starts.
        this.activity = activity;

        if (!StringUtils.isEmpty(uid)) {
            SdkGlobals.uid = uid;
            RequestBuilder.createInstance(activity);
        }

        // 发起初始化请求
        new InitTask(this, uid).start();
    }
}
