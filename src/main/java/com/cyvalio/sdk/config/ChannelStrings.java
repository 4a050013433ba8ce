package com.cyvalio.sdk.config;

/**
 * Texts the pay code shows and URL prefixes the web view clients compare with.
 */
public class ChannelStrings {
    public static String payFailText = "支付失败，请稍后再试";
    public static String payCancelText = "用户取消支付";
    public static String weixinScheme = "weixin://";
    public static String httpPrefix = "http://";
    public static String httpsPrefix = "https://";
    public static String alipayScheme = "alipays://";
    public static String payPath = "/pay/";
}
