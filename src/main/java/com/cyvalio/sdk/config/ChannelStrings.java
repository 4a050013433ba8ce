package com.cyvalio.sdk.config;

/**
 * Texts the pay code shows and URL prefixes the web view clients compare with.
 */
public class ChannelStrings {
    public static String promptAText = "支付失败，请稍后再试";
    public static String promptBText = "用户取消支付";
    public static String payTypeAText = "weixin://";
    public static String protocolAText = "http://";
    public static String protocolBText = "https://";
    public static String schemeAText = "alipays://";
    public static String hostAText = "/pay/";
}
