/*
 * Parses one JSON object in three passes: first the BaseResult fields, then the nested
 * ChannelUserLoginResp, then the SdkSession. A null object leaves all three unchanged.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;
import com.cyvalio.sdk.model.SdkSession;

import org.json.JSONObject;

public class ChannelLoginResp extends BaseResult {

	public SdkSession session = new SdkSession();
	public ChannelUserLoginResp channelUserLogin = new ChannelUserLoginResp();

	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null)
			return;
		super.fromJson(obj);
		channelUserLogin.fromJson(obj);
		session.fromJson(obj);
	}

}
