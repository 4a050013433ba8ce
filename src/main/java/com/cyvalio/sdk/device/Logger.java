/*
 * Sends debug and error messages to the Android log under the tag CSDK; the tag arguments only
 * become part of the message text.
 */
package com.cyvalio.sdk.device;

import android.util.Log;

/**
 * Log helpers of the SDK, all under one tag.
 */
public class Logger {
    private static final String TAG = "CSDK";

    public static void logDebug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Tag and message are joined with one space.
     */
    public static void logError(String tag, String msg) {
        Log.e(TAG, tag + " " + msg);
    }

    /**
     * Here the tag becomes the message and the throwable's stack trace is logged after it.
     */
    public static void logError(String tag, Throwable e) {
        Log.e(TAG, tag, e);
    }

    public static void logErrorMessage(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Prefix and message are joined with no separator.
     */
    public static void logErrorPrefixed(String prefix, String msg) {
        Log.e(TAG, prefix + msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(TAG, tag + msg);
    }
}
