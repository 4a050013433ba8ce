package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;
import com.cyvalio.sdk.model.SdkSession;

import org.json.JSONObject;

public class LoginResp extends BaseResult {

	public SdkSession findPassword = new SdkSession();
	public OneKeyGameResp oneKeyGame = new OneKeyGameResp();

	@Override
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null)
			return;
		super.fromJson(paramJSONObject);
		oneKeyGame.fromJson(paramJSONObject);
		findPassword.fromJson(paramJSONObject);
	}

}
