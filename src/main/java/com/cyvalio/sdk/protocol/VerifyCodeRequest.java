/*
 * Serialises a verification-code request and only produces outgoing data, since fromJson is empty.
 * The key and value constants are public static, so callers can use them without an instance.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for "VerifyCode", with phone, code and scene under the keys a, b and c.
 */
public class VerifyCodeRequest implements JsonModel{
    public static final String TYPE = "VerifyCode";

    public static final String KEY_PHONE = "a";
    public static final String KEY_CODE = "b";
    public static final String KEY_SCENE = "c";

    /**
     * These values are strings, so any of them put into the request is written as a JSON string
     * such as "2", not as a number.
     */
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

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try{
            json = new JSONObject();
            // Each field is written whenever it is non-null, even an empty string. The constructor
            // overwrites the "" defaults, so a null argument stays null, and its key is then left
            // out.
            json.put(KEY_PHONE,phone);
            json.put(KEY_CODE,code);
            json.put(KEY_SCENE,scene);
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
