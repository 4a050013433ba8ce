/*
 * Click handler that PayManager.showDialog sets on the tip dialog's ensure button; it closes the
 * dialog, then reports failure.
 */
package com.cyvalio.sdk.pay;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final PayManager manager;

    DialogCancelListener(PayManager argManager) {
        this.manager = argManager;
    }

    @Override
    public void onClick(View view) {
        this.manager.dialog.cancel();
        this.manager.onPayFailed();
    }
}
