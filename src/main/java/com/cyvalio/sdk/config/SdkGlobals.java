package com.cyvalio.sdk.config;

/**
 * Process-wide state of the channel SDK.
 */
public class SdkGlobals {
    /** the channel the SDK was started for */
    public static String uid;
    /** pay permission from the backend: 0 none, 1 pay, 2 pay and a cancel falls back to the channel's own payment */
    public static int retryCount = 0;
    /** heartbeat interval in ms */
    public static long heartbeatInterval = 60 * 1000;
}
