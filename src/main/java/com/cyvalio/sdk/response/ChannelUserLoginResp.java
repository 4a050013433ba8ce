/*
 * Reads the object stored under the key ChannelUserLoginResp and takes its integer "a", which
 * defaults to 0. toJson returns null, so this class only parses.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class ChannelUserLoginResp implements JsonModel {

	private final String responseKey ="ChannelUserLoginResp";
	private final String tag ="a";
	public int channelUserId =0;

	
	
	@Override
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null) {
			return;
		}
		JSONObject localJSONObject = (JSONObject) paramJSONObject.opt(getModelName());
		if (localJSONObject != null) {
			// The chained assignment writes one value into both channelUserId and
			// SdkGlobals.retryCount. When the nested object is missing, neither one changes.
			SdkGlobals.retryCount =channelUserId=localJSONObject.optInt(tag, 0);
			
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public String getModelName() {
		return responseKey;
	}
}
