package com.cyvalio.sdk.overlay.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on Meizu ROMs, at every API level.
 */
public class MeizuRom {
    public static boolean checkPermission(Context context) {
        return RomDetector.checkOverlayOp(context);
    }

    public static void requestPermission(Context context) {
        RomDetector.startSettings(context, new Intent("com.meizu.safe.security.SHOW_APPSEC"));
    }
}
