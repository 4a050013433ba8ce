/*
 * Backs the prompt shown when RomDetector.is360 is true. If the user confirms, it passes the
 * stored context to Qihoo360Rom.requestPermission. If the user declines, it only logs an error
 * under the manager's tag.
 */
package com.cyvalio.sdk.overlay;

import android.content.Context;
import android.util.Log;

import com.cyvalio.sdk.overlay.rom.Qihoo360Rom;

class Qihoo360Callback implements OverlayPermissionCallback {
    final FloatPermissionManager manager;
    final Context context;

    Qihoo360Callback(final FloatPermissionManager manager, final Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onResult(final boolean granted) {
        if (granted) {
            Qihoo360Rom.requestPermission(this.context);
        }
        else {
            Log.e("FloatPermissionManager", "ROM:360, user manually refuse OVERLAY_PERMISSION");
        }
    }
}
