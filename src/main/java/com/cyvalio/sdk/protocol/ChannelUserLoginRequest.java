/*
 * Carries a channel login: the constructor takes a channel id, a user id and a token, and toJson
 * writes them under "a", "b" and "c" for the "ChannelUserLogin" request. The constructor
 * overwrites the "" defaults, so a null argument stays null.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelUserLoginRequest implements JsonModel {
    public static final String TYPE = "ChannelUserLogin";

    private String channelId = "";	//a渠道标识
    private String userId = "";		//b用户ID
    private String token = "";		//c用户令牌

    private final String channelIdKey = "a";
    private final String userIdKey = "b";
    private final String tokenKey = "c";

    public ChannelUserLoginRequest(String channelId, String userId, String token) {
        this.channelId = channelId;
        this.userId = userId;
        this.token = token;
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
            // A null value removes its key rather than writing a JSON null, so the field is simply
            // absent. A JSONException makes the whole method return null, not a partly filled
            // object.
            json.put(channelIdKey, channelId);
            json.put(userIdKey, userId);
            json.put(tokenKey, token);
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
