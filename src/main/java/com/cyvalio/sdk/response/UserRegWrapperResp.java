/*
 * Parses the BaseResult fields, then the nested UserRegResp, then the SdkSession, all from one
 * JSON object.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;
import com.cyvalio.sdk.model.SdkSession;

import org.json.JSONObject;

public class UserRegWrapperResp extends BaseResult {
	public SdkSession session = new SdkSession();
	public UserRegResp userReg =new UserRegResp();

	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null) {
			return;
		}

		super.fromJson(obj);

		userReg.fromJson(obj);
		session.fromJson(obj);
	}

}
