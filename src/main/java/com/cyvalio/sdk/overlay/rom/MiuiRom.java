/*
 * Checks the overlay permission through AppOps and, to ask for it, sends the ROM's permission
 * editor action with this app's package name; a device without it is only logged.
 */
package com.cyvalio.sdk.overlay.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Overlay permission on MIUI ROMs below API 23.
 */
public class MiuiRom {
    public static boolean checkPermission(Context context) {
        return RomDetector.checkOverlayOp(context);
    }

    public static void requestPermission(Context context) {
        RomDetector.startSettings(context, new Intent("miui.intent.action.APP_PERM_EDITOR"));
    }
}
