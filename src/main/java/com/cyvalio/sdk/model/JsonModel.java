package com.cyvalio.sdk.model;

import org.json.JSONObject;

/**
 * A protocol model: read from a reply object, written as a request object under its model name.
 */
public interface JsonModel {
    void fromJson(JSONObject obj);

    JSONObject toJson();

    String getModelName();
}
