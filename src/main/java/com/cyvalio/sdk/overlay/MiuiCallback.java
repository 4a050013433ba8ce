/*
 * Backs the prompt shown when RomDetector.isMiui is true. If the user confirms, it passes the
 * stored context to MiuiRom.requestPermission. If the user declines, it only logs an error under
 * the manager's tag.
 */
package com.cyvalio.sdk.overlay;

import android.content.Context;
import android.util.Log;

import com.cyvalio.sdk.overlay.rom.MiuiRom;

class MiuiCallback implements OverlayPermissionCallback {
    final FloatPermissionManager manager;
    final Context context;

    MiuiCallback(final FloatPermissionManager manager, final Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onResult(final boolean granted) {
        if (granted) {
            MiuiRom.requestPermission(this.context);
        }
        else {
            Log.e("FloatPermissionManager", "ROM:miui, user manually refuse OVERLAY_PERMISSION");
        }
    }
}
