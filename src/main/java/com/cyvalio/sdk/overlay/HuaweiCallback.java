/*
 * Backs the prompt shown when RomDetector.isHuawei is true. If the user confirms, it passes the
 * stored context to HuaweiRom.requestPermission. If the user declines, it only logs an error under
 * the manager's tag.
 */
package com.cyvalio.sdk.overlay;

import android.content.Context;
import android.util.Log;

import com.cyvalio.sdk.overlay.rom.HuaweiRom;

class HuaweiCallback implements OverlayPermissionCallback {
    final FloatPermissionManager manager;
    final Context context;

    HuaweiCallback(final FloatPermissionManager manager, final Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onResult(final boolean granted) {
        if (granted) {
            HuaweiRom.requestPermission(this.context);
        }
        else {
            Log.e("FloatPermissionManager", "ROM:huawei, user manually refuse OVERLAY_PERMISSION");
        }
    }
}
