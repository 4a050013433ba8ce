/*
 * Reports an online time span as an "OnlineTime" request: startTime and endTime are set through
 * setters and written under "a" and "b". fromJson is empty, so nothing is read back into this
 * object.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineTimeRequest implements JsonModel {
    private String startTimeKey = "a";
    private String endTimeKey = "b";
    private static final String TYPE = "OnlineTime";
    /**
     * Boxed Long rather than long, so a time that was never set stays null.
     */
    private Long startTime;

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    private Long endTime;

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void fromJson(JSONObject result) {

    }

    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // A null start or end time removes that key, so a request built without calling both
            // setters lacks those fields.
            json.put(startTimeKey, startTime);
            json.put(endTimeKey, endTime);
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

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
