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

    public void init(Activity paramActivity, String paramViewGroup) {
        Logger.logErrorMessage("init Sdk " + paramActivity + " " + paramViewGroup);
        activity = paramActivity;

        String uid = paramViewGroup;
        if (!StringUtils.isEmpty(uid)) {
            SdkGlobals.uid = uid;
            RequestBuilder.createInstance(paramActivity);
        }

        // 发起初始化请求
        new InitTask(this, paramViewGroup).start2();
    }
}
