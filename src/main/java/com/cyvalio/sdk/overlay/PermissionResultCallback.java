/*
 * PermissionUtils.requestPermissionsIfNeeded calls this when none of the requested permissions is
 * denied.
 */
package com.cyvalio.sdk.overlay;

public interface PermissionResultCallback {
    void onAllGranted();
}
