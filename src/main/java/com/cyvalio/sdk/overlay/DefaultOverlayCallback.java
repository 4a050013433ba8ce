package com.cyvalio.sdk.overlay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

/**
 * On confirm it opens the system's overlay permission settings for this app; on decline it only
 * logs, and nothing retries.
 */
class DefaultOverlayCallback implements OverlayPermissionCallback {
    final FloatPermissionManager manager;
    final Context context;

    DefaultOverlayCallback(final FloatPermissionManager manager, final Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onResult(final boolean granted) {
        if (granted) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else {
            Log.e("FloatPermissionManager", "user manually refuse OVERLAY_PERMISSION");
        }
    }
}
