/*
 * Checks the overlay permission through AppOps and, to ask for it, opens a named activity of
 * Huawei's system manager with this app's package name added; failures are only logged.
 */
package com.cyvalio.sdk.overlay.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Huawei ROMs below API 23.
 */
public class HuaweiRom {
    public static boolean checkPermission(Context context) {
        return RomDetector.checkOverlayOp(context);
    }

    public static void requestPermission(Context context) {
        RomDetector.startSettings(context, new Intent().setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
    }
}
