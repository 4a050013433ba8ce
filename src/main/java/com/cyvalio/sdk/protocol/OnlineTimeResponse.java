/*
 * Parses the "OnlineTimeResp" reply, whose fields sit in an object nested under that name: start
 * and end times under "a" and "b", a status code under "c" and a message under "d". Setters let
 * code fill the same values by hand, and the getters expose them either way.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONObject;

public class OnlineTimeResponse implements JsonModel {
    private static final String startTimeKey = "a";
    private static final String endTimeKey = "b";
    private static final String statusKey = "c";
    private static final String messageKey = "d";
    private static final String TYPE = "OnlineTimeResp";
    private Long startTime;

    public int getStatus() {
        return status;
    }

    public Long getEndTime() {
        return endTime;
    }

    private Long endTime;
    private int status;
    private String message;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void fromJson(JSONObject result) {
        if (result == null) return;
        // The cast expects a JSON object under the model name. If that object is absent, every
        // field keeps its current value, including null start and end times on a fresh instance.
        JSONObject onlineTimeResponse = (JSONObject) result.opt(getModelName());
        if (onlineTimeResponse != null) {
            // optLong returns a primitive that autoboxes into the Long field, so after a parse the
            // times are never null. Missing keys give 0, and a missing status also reads as 0, the
            // same as a status actually sent as 0.
            startTime = onlineTimeResponse.optLong(startTimeKey, 0);
            endTime = onlineTimeResponse.optLong(endTimeKey, 0);
            status = onlineTimeResponse.optInt(statusKey, 0);
            message = onlineTimeResponse.optString(messageKey, "");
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

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getMessage() {
        return message;
    }

    public Long getStartTime() {
        return startTime;
    }
}
