/*
 * PayManager.showDialog sets this on the tip dialog's cancel button and assigns manager.dialog
 * before the dialog shows, so dialog is set when onClick reads it.
 */
package com.cyvalio.sdk.pay;

import android.view.View;

// 关闭对话框并通知支付失败的监听
class DialogDismissListener implements View.OnClickListener {
    final PayManager manager;

    DialogDismissListener(PayManager argManager) {
        this.manager = argManager;
    }

    @Override
    public void onClick(View view) {
        this.manager.dialog.cancel();
        this.manager.onPayFailed();
    }
}
