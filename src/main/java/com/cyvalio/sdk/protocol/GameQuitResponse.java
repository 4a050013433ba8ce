/*
 * Handles the "GameQuitResp" reply: fromJson expects the payload to be nested under the model name
 * and looks up key "a" inside it.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONObject;

public class GameQuitResponse implements JsonModel {

    private static final String resultKey = "a";

    private static final String TYPE = "GameQuitResp";

    public GameQuitResponse() {
    }

    @Override
    public void fromJson(JSONObject result) {
        if (result == null) return;
        // The cast expects a JSON object under "GameQuitResp". Any other type throws
        // ClassCastException, while a missing entry gives null and the method returns quietly.
        JSONObject json = (JSONObject) result.opt(getModelName());
        if (json != null) {
            json.optString(resultKey, "");
        }
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public String getModelName() {
        return TYPE;
    }

}
