package com.cyvalio.sdk.overlay.rom;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

/**
 * Tells the vendor ROM from the build's manufacturer, and holds what the ROM helpers share.
 */
public class RomDetector {
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean isMiui() {
        return manufacturerIs("xiaomi");
    }

    public static boolean isMeizu() {
        return manufacturerIs("meizu");
    }

    public static boolean isHuawei() {
        return manufacturerIs("huawei");
    }

    public static boolean is360() {
        return manufacturerIs("360") || manufacturerIs("qiku");
    }

    private static boolean manufacturerIs(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(name);
    }

    /**
     * Asks AppOps whether this app may draw over others; the hidden checkOp is looked up
     * reflectively and any failure counts as allowed.
     */
    static boolean checkOverlayOp(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Object mode = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class)
                    .invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            return (Integer) mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("RomDetector", Log.getStackTraceString(e));
            return true;
        }
    }

    /**
     * Starts the ROM's own permission screen; a ROM without it is only logged.
     */
    static void startSettings(Context context, Intent intent) {
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.putExtra("packageName", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("RomDetector", Log.getStackTraceString(e));
        }
    }
}
