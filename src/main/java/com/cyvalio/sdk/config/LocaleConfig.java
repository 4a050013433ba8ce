/*
 * User-facing texts: the message for a failed order fetch and the message for a successful
 * payment.
 */
package com.cyvalio.sdk.config;

public class LocaleConfig {
    public static String ChargeError = "获取订单失败，请稍后再试";
    public static String paySuccessText = "支付成功";
}
