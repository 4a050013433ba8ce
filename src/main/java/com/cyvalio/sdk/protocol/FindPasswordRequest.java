/*
 * Packs the account, phone number and verification code for a "FindPassword" request into a JSON
 * object under keys "a", "b" and "c". The fields and keys are public, so callers can change the
 * values after construction and before toJson.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordRequest implements JsonModel{
    public static final String TYPE = "FindPassword";

    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;

    public final String accountKey = "a";
    public final String phoneKey = "b";
    public final String codeKey = "c";
    public String account = "";	//账户
    public String phone = "";	//手机号
    public String code = "";	//验证码

    public FindPasswordRequest(String account, String phone, String code){
        this.account = account;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void fromJson(JSONObject result) {
        ;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try{
            json = new JSONObject();
            // toJson reads the fields when it is called, so any change made to the public fields
            // before the call appears in the output. A null field drops its key.
            json.put(accountKey,account);
            json.put(phoneKey,phone);
            json.put(codeKey,code);
        }catch(JSONException e){
            e.printStackTrace();
            json = null;
        }
        return  json;
    }

    @Override
    public String getModelName() {
        return TYPE;
    }
}
