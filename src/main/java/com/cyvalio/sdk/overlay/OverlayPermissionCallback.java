/*
 * Receives true when the user confirms the overlay prompt and false when the user declines it.
 */
package com.cyvalio.sdk.overlay;

interface OverlayPermissionCallback {
    void onResult(final boolean granted);
}
