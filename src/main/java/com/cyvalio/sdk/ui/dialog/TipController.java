/*
 * Declares the controls a tip dialog offers: showing and dismissing, cancelability, title,
 * message, cancel text, size, content layout, and cancel and confirm callbacks.
 */
package com.cyvalio.sdk.ui.dialog;

public interface TipController {
    void dismiss();

    void setCancelable(boolean flag);

    void setTitleRes(int resId);

    void setCancelText(String text);

    void setSize(int width, int height);

    void showTip(String tip);

    void show();
    void setMessage(String tip);

    void showMessageRes(int resId,String tip);
    void onCancel();
    void onConfirm();
    void setContentView(DialogContentLayout contentLayout);
}
