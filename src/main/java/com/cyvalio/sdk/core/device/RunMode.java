package com.cyvalio.sdk.core.device;

import android.os.Build;

public class RunMode {
    /**
     * The build type of the system the SDK runs on, e.g. "user" or "userdebug".
     */
    public static String getRunMode() {
        return Build.TYPE;
    }
}
