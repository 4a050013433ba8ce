/*
 * Read-only access to SDK settings kept in one private SharedPreferences file. Each getter maps a
 * one- or two-letter key to getBaseString or getBaseInt. Nothing here writes the file, so values
 * come from whatever stored them earlier. Absent keys and a null Context yield defaults rather
 * than errors. The static fields at the end are process-wide mutable state shared with other
 * classes, and DevRunInfo.toJson reads statusCode directly.
 */
package com.cyvalio.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseInfo {

    /**
     * Keys are scoped to this preference file only, so the same letters in GameRoleInfo or
     * SdkSession name different entries.
     */
    private static final String KEY_APP_ID = "a";
    private static final String KEY_GAME_ID = "b";
    private static final String KEY_APP_KEY = "c";
    private static final String KEY_DEVICE_ID = "d";
    private static final String KEY_ENVIRONMENT = "e";
    private static final String KEY_FLAVOR = "f";
    private static final String KEY_GAME_KEY = "g";
    private static final String KEY_HEARTBEAT_INTERVAL = "h";

    private static final String KEY_AD_FLAG = "ad";

    private static final String PREF_BASE_FILE = "csdkbaseinfo";

    private static final String KEY_OPERATOR = "o";
    private static final String KEY_SERVER_HOST = "s";
    private static final String KEY_USER_AGENT = "n";
    private static final String KEY_PAY_URL = "aa";
    private static final String KEY_LOGIN_URL = "ab";
    private static final String KEY_SEQ_NUMBER = "z";
    private static final String KEY_SDK_VERSION_CODE = "y";
    private static final String KEY_PKG_NAME = "m";
    private static final String KEY_SDK_CHANNEL = "x";

    /**
     * Public, static and non-final. DevRunInfo.toJson copies its current value into the JSON it
     * builds, so writes here change later payloads.
     */
    public static int statusCode = 0;
    public static int ERROR_CODE = 11004;

    public static boolean initialized = false;

    public static String getGameId(Context context) {
        return getBaseString(context, KEY_GAME_ID);
    }

    public static String getGameKey(Context context) {
        return getBaseString(context, KEY_GAME_KEY);
    }

    public static String getAppId(Context context) {
        return getBaseString(context, KEY_APP_ID);
    }

    public static String getAppKey(Context context) {
        return getBaseString(context, KEY_APP_KEY);
    }

    public static String getDeviceId(Context context) {
        return getBaseString(context, KEY_DEVICE_ID);
    }

    public static String getOperatorId(Context context) {
        return getBaseString(context, KEY_OPERATOR);
    }

    /**
     * Reads key "ab", the one named KEY_LOGIN_URL.
     */
    public static String getLoginUrl(Context context) {
        return getBaseString(context, KEY_LOGIN_URL);
    }

    public static String getPayUrl(Context context) {
        return getBaseString(context, KEY_PAY_URL);
    }

    /**
     * Unlike a stored 0, a flag that was never stored comes back as Integer.MIN_VALUE.
     */
    public static int getAdFlag(Context context) {
        return getBaseInt(context, KEY_AD_FLAG);
    }

    public static String getEnvironment(Context context) {
        return getBaseString(context, KEY_ENVIRONMENT);
    }

    public static String getFlavor(Context context) {
        return getBaseString(context, KEY_FLAVOR);
    }

    public static int getHeartbeatInterval(Context context) {
        return getBaseInt(context, KEY_HEARTBEAT_INTERVAL);
    }

    public static String getServerUrl(Context context) {
        return getBaseString(context, KEY_SERVER_HOST);
    }

    /**
     * Falls back to the empty string for a null Context or a missing key, so callers cannot tell
     * an unset value from one stored as empty.
     */
    public static String getBaseString(Context context, String key) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREF_BASE_FILE,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(key, "");
            }
        }
        return value;
    }

    /**
     * Uses Integer.MIN_VALUE as the not-set marker. A key stored as a non-int type makes
     * SharedPreferences.getInt throw ClassCastException, which is not caught here.
     */
    public static int getBaseInt(Context context, String key) {
        int value = Integer.MIN_VALUE;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREF_BASE_FILE,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getInt(key, Integer.MIN_VALUE);
            }
        }
        return value;
    }

    public static int getSdkVersionCode(Context context) {
        return getBaseInt(context, KEY_SDK_VERSION_CODE);
    }

    public static int getSeqNumber(Context context) {
        return getBaseInt(context, KEY_SEQ_NUMBER);
    }

    public static String getPackageName(Context context) {
        return getBaseString(context, KEY_PKG_NAME);
    }

    public static String getUserAgent(Context context) {
        return getBaseString(context, KEY_USER_AGENT);
    }

    public static String getSdkChannel(Context context) {
        return getBaseString(context, KEY_SDK_CHANNEL);
    }

}
