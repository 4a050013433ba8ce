/*
 * Builds the "ChannelInit" request body, which carries the channel string under key "a". fromJson
 * does nothing, so this class only produces outgoing data.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInitRequest implements JsonModel {
    public static final String TYPE = "ChannelInit";

    private final String channelKey = "a";

    public String channel;

    public ChannelInitRequest(String channel) {
        this.channel = channel;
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
            // put removes key "a" when channel is null, so a null channel gives an empty object. A
            // caught JSONException makes the method return null instead.
            json.put(channelKey, channel);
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
