package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request body for "ChannelInit", carrying only the channel under key "a".
 */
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

    /**
     * A null channel yields an empty object, and a failed put returns null.
     */
    @Override
    public JSONObject toJson() {
        JSONObject resp = null;
        try {
            resp = new JSONObject();
            resp.put(channelKey, channel);
        } catch (JSONException e) {
            e.printStackTrace();
            resp = null;
        }
        return resp;
    }

    @Override
    public String getModelName() {
        return TYPE;
    }
}
