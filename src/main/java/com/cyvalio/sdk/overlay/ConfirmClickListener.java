/*
 * Handles the positive button of the prompt that FloatPermissionManager builds. On click it passes
 * true to the stored OverlayPermissionCallback and then dismisses the dialog, so the callback runs
 * while the dialog is still showing.
 */
package com.cyvalio.sdk.overlay;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final FloatPermissionManager manager;
    final OverlayPermissionCallback callback;

    ConfirmClickListener(final FloatPermissionManager manager, final OverlayPermissionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.callback.onResult(true);
        dialog.dismiss();
    }
}
