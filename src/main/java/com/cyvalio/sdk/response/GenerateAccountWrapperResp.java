package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class GenerateAccountWrapperResp extends BaseResult {

	public GenerateAccountResp generateAccount = new GenerateAccountResp();
	
	@Override
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null) {
			return;
		}
		super.fromJson(paramJSONObject);
		generateAccount.fromJson(paramJSONObject);
	}

}
