/*
 * Parses the BaseResult fields, then the nested OneKeyGameResp, then the SdkSession, all from one
 * JSON object.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;
import com.cyvalio.sdk.model.SdkSession;

import org.json.JSONObject;

public class LoginResp extends BaseResult {

	public SdkSession session = new SdkSession();
	public OneKeyGameResp oneKeyGame = new OneKeyGameResp();

	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null)
			return;
		super.fromJson(obj);
		oneKeyGame.fromJson(obj);
		session.fromJson(obj);
	}

}
