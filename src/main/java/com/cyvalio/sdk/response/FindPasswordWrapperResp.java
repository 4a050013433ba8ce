/*
 * Parses the BaseResult fields, then passes the same JSON object to its FindPasswordResp. Null
 * input is ignored.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class FindPasswordWrapperResp extends BaseResult {
	public FindPasswordResp findPassword = new FindPasswordResp();

	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null)
			return;
		super.fromJson(obj);
		findPassword.fromJson(obj);
	}

}
