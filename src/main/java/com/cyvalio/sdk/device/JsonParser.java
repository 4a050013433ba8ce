/*
 * Builds each model with its no-argument constructor and lets the model's fromJson fill it; any
 * exception is logged under the method's name and turns into null.
 */
package com.cyvalio.sdk.device;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;

/**
 * Builds models from reply text. Each method gives null for empty or unparsable text.
 */
public class JsonParser {

    public static <T extends JsonModel> T parseObject(Class<T> type, String text) {
        try {
            // Needs an accessible no-argument constructor; a model that only takes a Context, such
            // as DeviceInfo, fails here and the call returns null.
            T model = type.newInstance();
            model.fromJson(new JSONObject(text));
            return model;
        } catch (Exception e) {
            Logger.logError("parseObject", e);
            return null;
        }
    }

    /**
     * Reads the object that the reply holds under the model's name.
     */
    public static <T extends JsonModel> T parseNestedObject(Class<T> type, String text) {
        try {
            T model = type.newInstance();
            // optJSONObject gives null when the key is missing or its value is not an object; for
            // BaseResult the key looked up is "Result".
            JSONObject nested = new JSONObject(text).optJSONObject(model.getModelName());
            if (nested == null) {
                return null;
            }
            model.fromJson(nested);
            return model;
        } catch (Exception e) {
            Logger.logError("parseNestedObject", e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends JsonModel> T[] parseArray(Class<T> type, String text) {
        try {
            JSONArray array = new JSONArray(text);
            // The array is created with the runtime element type, so the unchecked cast holds;
            // "[]" gives an empty array, not null.
            T[] models = (T[]) Array.newInstance(type, array.length());
            for (int i = 0; i < array.length(); i++) {
                models[i] = type.newInstance();
                // An element that is not an object throws, so the whole call returns null rather
                // than a partly filled array.
                models[i].fromJson(array.getJSONObject(i));
            }
            return models;
        } catch (Exception e) {
            Logger.logError("parseArray", e);
            return null;
        }
    }
}
