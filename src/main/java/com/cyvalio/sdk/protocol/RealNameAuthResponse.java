/*
 * Holds a name and an identity card number for "RealNameAuth". fromJson reads them from an object
 * nested under that model name, while toJson writes them flat under "a" and "b". Passing toJson's
 * output straight back into fromJson therefore finds no nested object and leaves the fields as
 * they are.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthResponse implements JsonModel {


    private String nameKey = "a";
    private String idCardKey = "b";

    private static final String TYPE = "RealNameAuth";

    public String name;
    public String idCard;

    public RealNameAuthResponse() {
    }

    @Override
    public void fromJson(JSONObject result) {
        if (result == null) return;
        JSONObject responseJson = (JSONObject) result.opt(getModelName());
        if (responseJson != null) {
            // Missing keys become "". If the nested object itself is absent, both fields keep
            // their previous values, which are null for a new instance.
            name = responseJson.optString(nameKey, "");
            idCard = responseJson.optString(idCardKey, "");
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // A null name or idCard removes its key instead of writing a JSON null.
            json.put(nameKey, name);
            json.put(idCardKey, idCard);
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
