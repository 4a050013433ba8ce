/*
 * Reads the nested object stored under FindPasswordResp and copies its strings a, b and c into
 * account, mobile and verifyCode, each defaulting to "". toJson returns null.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class FindPasswordResp implements JsonModel {

	public static final String KEY_ACCOUNT = "a";
	public static final String KEY_MOBILE = "b";
	public static final String KEY_VERIFY_CODE = "c";
	private static final String RESPONSE_KEY = "FindPasswordResp";

	public String account = "";
	public String mobile = "";
	public String verifyCode = "";

	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null) {
			return;
		}
		// opt returns an Object. If the value under the key is not a JSONObject, this cast throws
		// ClassCastException.
		JSONObject json = (JSONObject) obj.opt(getModelName());
		// When the nested object is absent, the fields keep their earlier values and are not
		// reset.
		if (json != null) {
			account = json.optString(KEY_ACCOUNT, "");
			mobile = json.optString(KEY_MOBILE, "");
			verifyCode = json.optString(KEY_VERIFY_CODE, "");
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
