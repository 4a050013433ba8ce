/*
 * Carries a password change for "UpdatePwd": the account, old password and new password come in
 * through the constructor and go out under "a", "b" and "c" in toJson. The key constants are
 * public, so other code can read the same names.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdRequest implements JsonModel {

    public static final String TYPE = "UpdatePwd";

    private String account = "";      //账户
    private String oldPassword = "";
    private String newPassword = "";

    public final String accountKey = "a";
    public final String oldPasswordKey = "b";
    public final String newPasswordKey = "c";

    public UpdatePwdRequest(String account, String oldPassword, String newPassword) {
        this.account = account;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void fromJson(JSONObject result) {
        ;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // Each key is written whenever its value is non-null, including an empty string,
            // unlike UserRegRequest, which drops empty values. A null value removes its key.
            json.put(accountKey, account);
            json.put(oldPasswordKey, oldPassword);
            json.put(newPasswordKey, newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    @Override
    public String getModelName() {
        return TYPE;
    }
}
