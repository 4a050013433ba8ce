/*
 * Backs the prompt shown when RomDetector.isMeizu is true. If the user confirms, it passes the
 * stored context to MeizuRom.requestPermission. If the user declines, it only logs an error under
 * the manager's tag.
 */
package com.cyvalio.sdk.overlay;

import android.content.Context;
import android.util.Log;

import com.cyvalio.sdk.overlay.rom.MeizuRom;

class MeizuCallback implements OverlayPermissionCallback {
    final FloatPermissionManager manager;
    final Context context;

    MeizuCallback(final FloatPermissionManager manager, final Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onResult(final boolean granted) {
        if (granted) {
            MeizuRom.requestPermission(this.context);
        }
        else {
            Log.e("FloatPermissionManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
        }
    }
}
