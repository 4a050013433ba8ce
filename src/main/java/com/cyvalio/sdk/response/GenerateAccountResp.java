/*
 * Reads the nested object stored under GenerateAccountResp and takes its string "a" as accountId.
 * toJson returns null.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class GenerateAccountResp implements JsonModel {
	public static final String KEY_ACCOUNT_ID = "a";
	private static final String responseKey = "GenerateAccountResp";
	public String accountId = "";
	
	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null) {
			return;
		}
		JSONObject json = (JSONObject) obj.opt(getModelName());
		// If the nested object is missing, accountId keeps its current value, which is "" for a
		// new instance.
		if (json != null) {
			accountId = json.optString(KEY_ACCOUNT_ID,"");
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
