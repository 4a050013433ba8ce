/*
 * Stores session, user and token strings in a private SharedPreferences file and keeps
 * LoginManager.sessionInfo pointing at the instance last loaded. Data comes in through fromJson,
 * which unwraps the object under the "Session" key, persists its four fields and publishes the
 * instance. The static getters and readSessionJson read the file back, and clearSession blanks it.
 * toJson contributes nothing, so no instance ever serializes its fields.
 */
package com.cyvalio.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.login.LoginManager;
import com.cyvalio.sdk.request.GameApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkSession implements JsonModel {

    public static final String TYPE_NAME = "Session";
    private String sessionId;
    private String userId;
    private String userName;
    private String token;
    /**
     * Own file, so keys a to d here are independent of the same letters in BaseInfo and
     * GameRoleInfo.
     */
    private static final String PREFS_NAME = "csdksession";

    private static final String KEY_SESSION_ID = "a";
    private static final String KEY_USER_NAME = "b";
    private static final String KEY_USER_ID = "c";
    private static final String KEY_TOKEN = "d";

    public SdkSession() {

    }

    @Override
    public void fromJson(JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Expects the session nested under getModelName(). opt returns null when that key is
        // absent, but a non-object value there makes the cast throw ClassCastException.
        JSONObject json = (JSONObject) obj.opt(getModelName());
        if (json != null) {
            Context context = GameApiClient.context;
            // With no Context the instance keeps its old fields, and nothing is stored or
            // published.
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                        Context.MODE_PRIVATE);
                if (prefs != null) {
                    Logger.logError("-------更新SDK Session-------");
                    // Missing keys become empty strings. For example,
                    // {"Session":{"a":"s1","c":"u9"}} sets sessionId s1 and userId u9, blanks
                    // userName and token, and overwrites any earlier stored values.
                    sessionId = json.optString(KEY_SESSION_ID, "");
                    userName = json.optString(KEY_USER_NAME, "");
                    userId = json.optString(KEY_USER_ID, "");
                    token = json.optString(KEY_TOKEN, "");

                    //写进永久文件
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString(KEY_SESSION_ID, sessionId);
                    edit.putString(KEY_USER_NAME, userName);
                    edit.putString(KEY_USER_ID, userId);
                    edit.putString(KEY_TOKEN, token);
                    // commit runs synchronously. LoginManager.sessionInfo is set afterwards even
                    // if the write reports failure, since the result is ignored.
                    edit.commit();

                    LoginManager.sessionInfo = this;
                }
            }
        }

    }

    @Override
    public JSONObject toJson() {
        // Always an empty object: session fields are never written out through this model.
        return new JSONObject();
    }

    @Override
    public String getModelName() {
        return TYPE_NAME;
    }

    /**
     * Getters return the empty string when the Context is null or the key is unset or blanked.
     */
    public static String getSessionId(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_SESSION_ID, "");
            }
        }
        return value;
    }

    public static String getUserName(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_USER_NAME, "");
            }
        }
        return value;
    }

    public static String getUserId(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_USER_ID, "");
            }
        }
        return value;
    }

    public static String getToken(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_TOKEN, "");
            }
        }
        return value;
    }

    /**
     * Reads through GameApiClient.context and returns {} when it is null. Otherwise only non-empty
     * stored values are copied, so a cleared session also yields {}.
     */
    public static JSONObject readSessionJson() {
        JSONObject json = new JSONObject();
        Context context = GameApiClient.context;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                String userId = prefs.getString(KEY_USER_ID, "");
                String sessionId = prefs.getString(KEY_SESSION_ID, "");
                String userName = prefs.getString(KEY_USER_NAME, "");
                String token = prefs.getString(KEY_TOKEN, "");
                Logger.logError("-------取出SDK Session-------");
                try {
                    if (!sessionId.equals("")) {
                        json.put(KEY_SESSION_ID, sessionId);
                    }
                    if (!userName.equals("")) {
                        json.put(KEY_USER_NAME, userName);
                    }
                    if (!userId.equals("")) {
                        json.put(KEY_USER_ID, userId);
                    }
                    if (!token.equals("")) {
                        json.put(KEY_TOKEN, token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return json;

    }

    //清除数据
    public static void clearSession(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            // Blanks instead of removing, which every reader here treats as unset.
            edit.putString(KEY_SESSION_ID, "");
            edit.putString(KEY_USER_NAME, "");
            edit.putString(KEY_USER_ID, "");
            edit.putString(KEY_TOKEN, "");
            edit.commit();

            // Cleared only after the commit and only when preferences were obtained; a null
            // Context returns before either step.
            LoginManager.sessionInfo = null;
        }
    }


}
