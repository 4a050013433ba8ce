package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for "VerifyCode", with phone, code and scene under the public keys KEY_A, KEY_B and
 * KEY_C.
 */
public class VerifyCodeRequest implements JsonModel{
    public static final String TYPE = "VerifyCode";

    public static final String KEY_A = "a";
    public static final String KEY_B = "b";
    public static final String KEY_C = "c";

    public static final String VALUE_1 = "1";
    public static final String VALUE_2 = "2";
    public static final String VALUE_3 = "3";

    private String phone = "";
    private String code = "";
    private String scene = "";

    public VerifyCodeRequest(String phone, String code, String scene){
        this.phone = phone;
        this.code = code;
        this.scene = scene;
    }

    @Override
    public void fromJson(JSONObject result) {
        ;
    }

    /**
     * Every field is written as given, so empty strings are sent too. It returns null if the
     * object cannot be built.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try{
            json = new JSONObject();
            json.put(KEY_A,phone);
            json.put(KEY_B,code);
            json.put(KEY_C,scene);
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
