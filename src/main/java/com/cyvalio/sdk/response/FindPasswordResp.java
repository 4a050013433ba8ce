package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class FindPasswordResp implements JsonModel {

	public static final String KEY_ACCOUNT = "a";
	public static final String KEY_VERIFY_CODE = "b";
	public static final String KEY_MOBILE = "c";
	private static final String RESPONSE_KEY = "FindPasswordResp";

	public String account = "";
	public String mobile = "";
	public String verifyCode = "";

	@Override
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null) {
			return;
		}
		JSONObject localJSONObject = (JSONObject) paramJSONObject.opt(getModelName());
		if (localJSONObject != null) {
			account = localJSONObject.optString(KEY_ACCOUNT, "");
			mobile = localJSONObject.optString(KEY_VERIFY_CODE, "");
			verifyCode = localJSONObject.optString(KEY_MOBILE, "");
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public String getModelName() {
		return RESPONSE_KEY;
	}
}
