package com.cyvalio.sdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.login.LoginManager;
import com.cyvalio.sdk.request.GameApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Role details for the current player. They are kept in the private preferences file
 * "cgameroleinfo" under the single-letter keys a to g, and toJson uses the same keys.
 */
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

    private static final String PREFS_NAME = "cgameroleinfo";
    private static final String KEY_A = "a";
    private static final String KEY_B = "b";
    private static final String KEY_C = "c";
    private static final String KEY_D = "d";
    private static final String KEY_E = "e";
    private static final String KEY_F = "f";
    private static final String KEY_G = "g";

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
     * Incoming JSON is ignored, so role data only leaves this class through toJson.
     */
    @Override
    public void fromJson(JSONObject obj) {
    }

    /**
     * Besides building the JSON, this writes the role to preferences and makes this instance
     * LoginManager.config. Calling it only to get the JSON still overwrites the stored role.
     */
    @Override
    public JSONObject toJson() {
        try {
            Context context = GameApiClient.context;
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (prefs != null) {
                Logger.logError("-------更新SDK GameRoleInfo-------");
                // commit writes synchronously, so the getters see the new values as soon as it
                // returns. A null field given to putString removes that key, and the getters then
                // return "".
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(KEY_A, roleId);
                edit.putString(KEY_B, roleName);
                edit.putString(KEY_C, serverId);
                edit.putString(KEY_D, serverName);
                edit.putString(KEY_E, roleLevel);
                edit.putString(KEY_F, partyName);
                edit.putString(KEY_G, extraInfo);
                edit.commit();

                LoginManager.config = this;
            }
            // The JSON is built after the store is written, so a JSONException still leaves the
            // preferences updated. A null field is left out of the object.
            JSONObject json = new JSONObject();
            json.put(KEY_A, roleId);
            json.put(KEY_B, roleName);
            json.put(KEY_C, serverId);
            json.put(KEY_D, serverName);
            json.put(KEY_E, roleLevel);
            json.put(KEY_F, partyName);
            json.put(KEY_G, extraInfo);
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
     * Returns "" when the context is null or nothing is stored. The other getters follow the same
     * rule.
     */
    public static String getRoleId(Context context) {
        String value = "";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                value = prefs.getString(KEY_A, "");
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
                value = prefs.getString(KEY_B, "");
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
                value = prefs.getString(KEY_C, "");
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
                value = prefs.getString(KEY_D, "");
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
                value = prefs.getString(KEY_E, "");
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
                value = prefs.getString(KEY_F, "");
            }
        }
        return value;
    }

    /**
     * Returns the stored role with empty values left out, so after clearRoleInfo this yields an
     * empty object. It also returns an empty object when GameApiClient.context is null.
     */
    public static JSONObject readAllToJson() {
        JSONObject json = new JSONObject();
        Context context = GameApiClient.context;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
            if (prefs != null) {
                String roleId = prefs.getString(KEY_A, "");
                String roleName = prefs.getString(KEY_B, "");
                String serverId = prefs.getString(KEY_C, "");
                String serverName = prefs.getString(KEY_D, "");
                String roleLevel = prefs.getString(KEY_E, "");
                String partyName = prefs.getString(KEY_F, "");
                String extraInfo = prefs.getString(KEY_G, "");
                Logger.logError("-------取出SDK Session-------");
                try {
                    if (!roleId.equals("")) {
                        json.put(KEY_A, roleId);
                    }
                    if (!roleName.equals("")) {
                        json.put(KEY_B, roleName);
                    }
                    if (!serverId.equals("")) {
                        json.put(KEY_C, serverId);
                    }
                    if (!serverName.equals("")) {
                        json.put(KEY_D, serverName);
                    }
                    if (!roleLevel.equals("")) {
                        json.put(KEY_E, roleLevel);
                    }
                    if (!partyName.equals("")) {
                        json.put(KEY_F, partyName);
                    }
                    if (!extraInfo.equals("")) {
                        json.put(KEY_G, extraInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return json;

    }

    //清除数据
    public static void clearRoleInfo(Context context) {
        // Keys are set to "" rather than removed, and the getters return "" either way.
        // LoginManager.config is cleared only once the preferences are obtained.
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(KEY_A, "");
            edit.putString(KEY_B, "");
            edit.putString(KEY_C, "");
            edit.putString(KEY_D, "");
            edit.putString(KEY_E, "");
            edit.putString(KEY_F, "");
            edit.putString(KEY_G, "");
            edit.commit();
            LoginManager.config = null;
        }
    }


}
