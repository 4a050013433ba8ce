/*
 * Builds the "GameQuit" request, which carries only a token under key "a". The no-argument
 * constructor leaves the token null, so setToken must be called before toJson, or the object comes
 * out empty.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

public class GameQuitRequest implements JsonModel {
    private String token;
    private String tokenKey = "a";
    public GameQuitRequest() {}

    private static final String TYPE = "GameQuit";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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
            // A null token removes key "a" instead of writing a JSON null.
            json.put(tokenKey, token);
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
