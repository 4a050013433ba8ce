/*
 * Checks the overlay permission through AppOps and, to ask for it, opens the settings app's
 * overlay activity by class name with the package name added; a missing activity is only logged.
 */
package com.cyvalio.sdk.overlay.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on 360 ROMs below API 23.
 */
public class Qihoo360Rom {
    public static boolean checkPermission(Context context) {
        return RomDetector.checkOverlayOp(context);
    }

    public static void requestPermission(Context context) {
        RomDetector.startSettings(context, new Intent().setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity"));
    }
}
