/*
 * Reads the nested object stored under UserRegResp and maps keys a, b, c, f and g onto userId,
 * timestamp, userName, status and extra. Keys d and e are not read. toJson returns null.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class UserRegResp implements JsonModel {
	private final String RESPONSE_KEY = "UserRegResp";
	private final String KEY_USER_ID = "a";
	private final String KEY_TIMESTAMP = "b";
	private final String KEY_NAME = "c";
	private final String KEY_STATUS = "f";
	private final String KEY_EXTRA = "g";


	public String userId = "";
	public long timestamp = 0;
	public String userName = "";
	public int status = 0;
	public String extra = "";

	/** {@inheritDoc} */
	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null) {
			return;
		}
		JSONObject json = (JSONObject) obj
				.opt(getModelName());
		if (json != null) {
			userId = json.optString(KEY_USER_ID, "");
			// A missing or non-numeric b leaves timestamp at 0.
			timestamp = json.optLong(KEY_TIMESTAMP, 0);
			userName = json.optString(KEY_NAME, "");
			status = json.optInt(KEY_STATUS, 0);
			extra = json.optString(KEY_EXTRA, "");
		}
	}

	/** {@inheritDoc} */
	@Override
	public JSONObject toJson() {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getModelName() {
		return RESPONSE_KEY;
	}

}
