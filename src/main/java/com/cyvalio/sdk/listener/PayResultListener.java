/*
 * Receives a payment outcome: success or failure with a message, or onOther when the user cancels.
 */
package com.cyvalio.sdk.listener;

/**
 * 充值功能的结果监听
 *
 */
public interface PayResultListener {
    public abstract void onFailed(String message);

    public abstract void onOther();

    public abstract void onSuccess(String message);
}
