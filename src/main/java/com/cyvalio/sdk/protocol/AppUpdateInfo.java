/*
 * Fills app update details (version code and name, download address, checksum text and
 * description) from a flat JSON object with single-letter keys, and reports the model name
 * "AppUpdateInfo". Unlike the response classes, fromJson reads the keys straight from the object
 * it is given, not from one nested under the model name.
 */
package com.cyvalio.sdk.protocol;

import com.cyvalio.sdk.model.JsonModel;
import org.json.JSONObject;

public class AppUpdateInfo implements JsonModel{
    private static final String TYPE = "AppUpdateInfo";
    public int versionCode;
    public String versionName;
    public String md5;
    public String downloadUrl;
    public String description;

    private String versionCodeKey = "a";
    private String versionNameKey = "b";
    private String downloadUrlKey = "c";
    private String md5Key = "d";
    private String descriptionKey = "e";

    @Override
    public void fromJson(JSONObject result) {
        if (result == null) return;
        if (result != null) {
            // A missing "a" leaves versionCode at 0. Missing string keys become "" rather than
            // null, so the fields can be compared without null checks after a parse.
            versionCode = result.optInt(versionCodeKey, 0);
            versionName = result.optString(versionNameKey, "");
            downloadUrl = result.optString(downloadUrlKey, "");
            md5 = result.optString(md5Key, "");
            description = result.optString(descriptionKey, "");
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
