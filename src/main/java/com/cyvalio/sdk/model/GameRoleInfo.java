/*
 * Captures role and server details and persists them in a private SharedPreferences file,
 * mirroring each save into LoginManager.config. Serializing an instance through toJson is also
 * what saves it, using the same one-letter keys in the file and in the returned JSON. The static
 * getters and readAllToJson read the file back, defaulting to empty strings. clearRoleInfo blanks
 * every field and drops the LoginManager reference. Both toJson and readAllToJson take their
 * Context from GameApiClient.context.
 */
package com.cyvalio.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.login.LoginManager;
import com.cyvalio.sdk.request.GameApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRoleInfo implements JsonModel {

    public static final String TYPE_NAME = "GameRoleInfo";
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String partyName;
    private String roleLevel;
    private String extraInfo;
    private String sessionToken;
    private String userId;
    private String loginTime;

    /**
     * Separate from the BaseInfo and SdkSession files, so key a here does not clash with key a
     * there.
     */
    private static final String PREFS_NAME = "cgameroleinfo";
    private static final String KEY_ROLE_ID = "a";
    private static final String KEY_ROLE_NAME = "b";
    private static final String KEY_SERVER_ID = "c";
    private static final String KEY_SERVER_NAME = "d";
    private static final String KEY_ROLE_LEVEL = "e";
    private static final String KEY_PARTY_NAME = "f";
    private static final String KEY_EXTRA_INFO = "g";

    /**
     * Leaves every field null. Calling toJson on such an instance removes all seven keys from the
     * file, since SharedPreferences treats putting a null string as a removal.
     */
    public GameRoleInfo() {

    }

    /**
     * Takes the server before the role, as every caller passes them. The level argument comes
     * before partyName, and the stored key order is roleLevel at e, then partyName at f.
     */
    public GameRoleInfo(String serverId, String serverName, String roleName,
                         String roleId, String level, String partyName, String extraInfo) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleLevel = level;
        this.partyName = partyName;
        this.extraInfo = extraInfo;
    }

    /**
     * Does nothing, so a JSON payload never populates an instance; the fields are set only by the
     * seven-argument constructor.
     */
    @Override
    public void fromJson(JSONObject obj) {
    }

    /**
     * Not a pure conversion: it first commits the fields to storage and points LoginManager.config
     * at this instance, then builds the JSON.
     */
    @Override
    public JSONObject toJson() {
        try {
            // GameApiClient.context must already be set. A null here throws NullPointerException,
            // which escapes because only JSONException is caught.
            Context context = GameApiClient.context;
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (prefs != null) {
                Logger.logError("-------更新SDK GameRoleInfo-------");
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(KEY_ROLE_ID, roleId);
                edit.putString(KEY_ROLE_NAME, roleName);
                edit.putString(KEY_SERVER_ID, serverId);
                edit.putString(KEY_SERVER_NAME, serverName);
                edit.putString(KEY_ROLE_LEVEL, roleLevel);
                edit.putString(KEY_PARTY_NAME, partyName);
                edit.putString(KEY_EXTRA_INFO, extraInfo);
                // commit writes synchronously on the calling thread before LoginManager.config is
                // updated, and its boolean result is ignored.
                edit.commit();

                LoginManager.config = this;
            }
            // JSONObject.put drops keys whose value is null, so unset fields are absent from the
            // result rather than sent as null.
            JSONObject json = new JSONObject();
            json.put(KEY_ROLE_ID, roleId);
            json.put(KEY_ROLE_NAME, roleName);
            json.put(KEY_SERVER_ID, serverId);
            json.put(KEY_SERVER_NAME, serverName);
            json.put(KEY_ROLE_LEVEL, roleLevel);
            json.put(KEY_PARTY_NAME, partyName);
            json.put(KEY_EXTRA_INFO, extraInfo);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getModelName() {
        return TYPE_NAME;
    }

    /**
     * Each getter returns the empty string for a null Context or an unset key, matching what
     * clearRoleInfo writes.
     */
    public static String getRoleId(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_ROLE_ID, "");
            }
        }
        return value;
    }

    public static String getRoleName(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_ROLE_NAME, "");
            }
        }
        return value;
    }

    public static String getServerId(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_SERVER_ID, "");
            }
        }
        return value;
    }

    public static String getServerName(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_SERVER_NAME, "");
            }
        }
        return value;
    }

    public static String getRoleLevel(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_ROLE_LEVEL, "");
            }
        }
        return value;
    }

    public static String getPartyName(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_PARTY_NAME, "");
            }
        }
        return value;
    }

    /**
     * Unlike toJson, this tolerates a missing GameApiClient.context by returning an empty object.
     */
    public static JSONObject readAllToJson() {
        JSONObject json = new JSONObject();
        Context context = GameApiClient.context;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                String roleId = prefs.getString(KEY_ROLE_ID, "");
                String roleName = prefs.getString(KEY_ROLE_NAME, "");
                String serverId = prefs.getString(KEY_SERVER_ID, "");
                String serverName = prefs.getString(KEY_SERVER_NAME, "");
                String roleLevel = prefs.getString(KEY_ROLE_LEVEL, "");
                String partyName = prefs.getString(KEY_PARTY_NAME, "");
                String extraInfo = prefs.getString(KEY_EXTRA_INFO, "");
                Logger.logError("-------取出SDK Session-------");
                try {
                    // Empty strings count as absent, so after clearRoleInfo the result is {}. A
                    // role stored with only roleId "r1" and serverId "s7" gives
                    // {"a":"r1","c":"s7"}.
                    if (!roleId.equals("")) {
                        json.put(KEY_ROLE_ID, roleId);
                    }
                    if (!roleName.equals("")) {
                        json.put(KEY_ROLE_NAME, roleName);
                    }
                    if (!serverId.equals("")) {
                        json.put(KEY_SERVER_ID, serverId);
                    }
                    if (!serverName.equals("")) {
                        json.put(KEY_SERVER_NAME, serverName);
                    }
                    if (!roleLevel.equals("")) {
                        json.put(KEY_ROLE_LEVEL, roleLevel);
                    }
                    if (!partyName.equals("")) {
                        json.put(KEY_PARTY_NAME, partyName);
                    }
                    if (!extraInfo.equals("")) {
                        json.put(KEY_EXTRA_INFO, extraInfo);
                    }
                } catch (JSONException e) {
                    // The exception is only logged; keys added before it stay in the returned
                    // object.
                    e.printStackTrace();
                }

            }
        }
        return json;

    }

    //清除数据
    public static void clearRoleInfo(Context context) {
        // A null Context leaves both the file and LoginManager.config untouched.
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            // Blanks rather than removes keys; the getters and readAllToJson treat an empty value
            // the same as a missing one.
            edit.putString(KEY_ROLE_ID, "");
            edit.putString(KEY_ROLE_NAME, "");
            edit.putString(KEY_SERVER_ID, "");
            edit.putString(KEY_SERVER_NAME, "");
            edit.putString(KEY_ROLE_LEVEL, "");
            edit.putString(KEY_PARTY_NAME, "");
            edit.putString(KEY_EXTRA_INFO, "");
            edit.commit();
            // Runs only after the commit, and only when preferences were obtained.
            LoginManager.config = null;
        }
    }


}
