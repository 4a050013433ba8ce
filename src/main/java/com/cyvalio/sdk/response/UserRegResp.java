package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class UserRegResp implements JsonModel {
	private final String RESPONSE_KEY = "UserRegResp";
	private final String KEY_USER_ID = "a";
	private final String KEY_PASSWORD = "b";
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
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null) {
			return;
		}
		JSONObject localJSONObject = (JSONObject) paramJSONObject
				.opt(getModelName());
		if (localJSONObject != null) {
			userId = localJSONObject.optString(KEY_USER_ID, "");
			timestamp = localJSONObject.optLong(KEY_PASSWORD, 0);
			userName = localJSONObject.optString(KEY_NAME, "");
			status = localJSONObject.optInt(KEY_STATUS, 0);
			extra = localJSONObject.optString(KEY_EXTRA, "");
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
