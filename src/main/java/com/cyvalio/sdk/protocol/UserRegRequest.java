/*
 * Builds the "UserReg" registration body from an account, a password and a phone number, writing
 * each under "a", "b" and "c" only when it has content. When all three are null or empty, toJson
 * returns an empty object rather than null.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegRequest implements JsonModel {
    public static final String TYPE = "UserReg";

    private final String accountKey = "a";
    private final String passwordKey = "b";
    private final String phoneKey = "c";
    private String account = "";
    private String password = "";
    private String phone = "";

    public UserRegRequest(String account, String password, String phone) {
        this.account = account;
        this.password = password;
        this.phone = phone;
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
            // empty values are left out of the request
            if (account != null && !"".equals(account)) {
                // The check covers both null and "". For example, new UserRegRequest("u1", "pw",
                // "") yields {"a":"u1","b":"pw"} with no "c" key.
                json.put(accountKey, account);
            }
            if (password != null && !"".equals(password)) {
                json.put(passwordKey, password);
            }
            if (phone != null && !"".equals(phone)) {
                json.put(phoneKey, phone);
            }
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
