package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class FindPasswordWrapperResp extends BaseResult {
	public FindPasswordResp findPassword = new FindPasswordResp();

	@Override
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null)
			return;
		super.fromJson(paramJSONObject);
		findPassword.fromJson(paramJSONObject);
	}

}
