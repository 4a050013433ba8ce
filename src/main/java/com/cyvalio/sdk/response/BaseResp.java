/*
 * Parses only the common BaseResult fields, and ignores a null JSON object.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class BaseResp extends BaseResult {

	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null)
			return;
		super.fromJson(obj);
	}
}
