package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class GenerateAccountResp implements JsonModel {
	public static final String fieldKey = "a";
	private static final String responseKey = "GenerateAccountResp";
	public String accountId = "";
	
	@Override
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null) {
			return;
		}
		JSONObject localJSONObject = (JSONObject) paramJSONObject.opt(getModelName());
		if (localJSONObject != null) {
			accountId = localJSONObject.optString(fieldKey,"");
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
