package com.cyvalio.sdk.response;

import com.cyvalio.sdk.protocol.OnlineTimeResponse;
import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class ConfigWrapperResp extends BaseResult {
	public OnlineTimeResponse channelConfig = new OnlineTimeResponse();

	@Override
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null)
			return;

		super.fromJson(paramJSONObject);

		channelConfig.fromJson(paramJSONObject);
	}

}
