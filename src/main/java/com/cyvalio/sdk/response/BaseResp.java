package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class BaseResp extends BaseResult {

	@Override
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null)
			return;
		super.fromJson(paramJSONObject);
	}
}
