/*
 * Handles the negative button of the prompt that FloatPermissionManager builds. On click it passes
 * false to the stored OverlayPermissionCallback and then dismisses the dialog, so the callback
 * runs while the dialog is still showing.
 */
package com.cyvalio.sdk.overlay;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final FloatPermissionManager manager;
    final OverlayPermissionCallback callback;

    CancelClickListener(final FloatPermissionManager manager, final OverlayPermissionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.callback.onResult(false);
        dialog.dismiss();
    }
}
