package com.cyvalio.sdk.model;

import org.json.JSONObject;

/**
 * The result fields at the top level of every reply: a is the result code, b its message.
 */
public class BaseResult implements JsonModel {

    public int resultCode = -1;
    public String resultMessage;

    @Override
    public void fromJson(JSONObject obj) {
        if (obj == null) {
            return;
        }
        resultCode = obj.optInt("a", -1);
        resultMessage = obj.optString("b", "");
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public String getModelName() {
        return "Result";
    }
}
