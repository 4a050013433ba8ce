/*
 * Fills the BaseResult fields, then lets its OnlineTimeResponse read the same JSON object. Null
 * input is ignored.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.protocol.OnlineTimeResponse;
import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class ConfigWrapperResp extends BaseResult {
	public OnlineTimeResponse channelConfig = new OnlineTimeResponse();

	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null)
			return;

		super.fromJson(obj);

		channelConfig.fromJson(obj);
	}

}
