/*
 * Static helpers for Android runtime permissions. getDeniedPermissions filters out permissions
 * already granted. requestPermissionsIfNeeded requests only the rest or calls onAllGranted.
 * shouldShowRationale and verifyPermissions interpret state and results afterwards. The outcome of
 * a request arrives in the activity's onRequestPermissionsResult, not through these methods.
 */
package com.cyvalio.sdk.overlay;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Returns a raw List of the permission strings, keeping input order and any duplicates. An
     * empty argument list gives an empty list, never null.
     */
    public static List getDeniedPermissions(final Activity activity, final String... permissions) {
        final ArrayList<String> denied = new ArrayList<String>();
        for (final String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
    
    /**
     * view is unused; results arrive in the activity's onRequestPermissionsResult with request
     * code requestCode.
     */
    public static void requestPermissions(final Activity activity, final View view, final String[] permissions, final int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
    
    public static void requestPermissionsIfNeeded(final Activity activity, final View view, final String[] permissions, final int requestCode, final PermissionResultCallback permissionResultCallback) {
        // Below M it returns without requesting anything and without calling onAllGranted, so the
        // callback never fires there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        final List deniedPermissions = getDeniedPermissions(activity, permissions);
        // getDeniedPermissions never returns null, so only the size decides which branch runs.
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            // Only the denied subset is requested. For example, if CAMERA and READ_PHONE_STATE are
            // passed and CAMERA is already granted, only READ_PHONE_STATE is requested.
            requestPermissions(activity, view, (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
        else {
            permissionResultCallback.onAllGranted();
        }
    }
    
    /**
     * Returns true as soon as any one permission calls for a rationale. An empty argument list
     * gives false.
     */
    public static boolean shouldShowRationale(final Activity activity, final String... permissions) {
        for (int length = permissions.length, i = 0; i < length; ++i) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty result array gives false. Otherwise every entry must equal PERMISSION_GRANTED, and
     * one denial is enough to return false.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if(grantResults.length < 1) {
            return false;
        } else {
            int length = grantResults.length;

            for(int i = 0; i < length; ++i) {
                int result = grantResults[i];
                if(result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

            return true;
        }
    }
}
