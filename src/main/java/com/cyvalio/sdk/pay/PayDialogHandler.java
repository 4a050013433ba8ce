package com.cyvalio.sdk.pay;

import android.view.View;

/**
 * Subclasses supply the dialog view and their own failure handling.
 */
public abstract class PayDialogHandler {

    public abstract View createView();

    public abstract void onPayFailed();
}
