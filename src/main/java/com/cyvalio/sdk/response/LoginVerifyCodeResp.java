/*
 * Reads the nested object stored under LoginVerifyCode and takes its string "a" as verifyCode,
 * defaulting to "". toJson returns null.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class LoginVerifyCodeResp implements JsonModel {

	/**
	 * The lookup key is LoginVerifyCode, which is not the class name.
	 */
	private final String KEY_LOGIN_VERIFY_CODE = "LoginVerifyCode";
	
	public String verifyCode = "";
	
	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null) {
			return;
		}
		JSONObject jsonObject = (JSONObject) obj.opt(getModelName());
		if (jsonObject != null) {
			verifyCode = jsonObject.optString("a", "");
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public String getModelName() {
		return KEY_LOGIN_VERIFY_CODE;
	}

}
