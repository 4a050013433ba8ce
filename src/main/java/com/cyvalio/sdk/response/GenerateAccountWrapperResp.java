/*
 * Parses the BaseResult fields, then passes the same JSON object to its GenerateAccountResp. Null
 * input is ignored.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class GenerateAccountWrapperResp extends BaseResult {

	public GenerateAccountResp generateAccount = new GenerateAccountResp();
	
	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null) {
			return;
		}
		super.fromJson(obj);
		generateAccount.fromJson(obj);
	}

}
