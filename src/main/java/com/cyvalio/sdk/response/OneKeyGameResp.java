package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class OneKeyGameResp implements JsonModel {
	
	private static final String RESPONSE_KEY = "OneKeyGameResp";
	private final String gameNameKey = "a";
	private final String gameNameKey2 = "b";
	private final String gameIdKey = "c";
	private final String gameKeyKey = "d";
	private final String timestampKey = "e";
	private final String extraKey = "f";
	private final String signKey = "g";
	private final String gameTypeKey = "h";
	
	public String gameName = "";
	public String gameId = "";
	public String gameKey = "";
	public long timestamp = 0;
	public String extra = "";
	public String sign = "";
	public int status = 0;
	public String gameType ="";

	/** {@inheritDoc} */
	@Override
	public void fromJson(JSONObject paramJSONObject) {
		if (paramJSONObject == null) {
			return;
		}
		JSONObject localJSONObject = (JSONObject) paramJSONObject.opt(getModelName());
		if (localJSONObject != null) {
			gameId = localJSONObject.optString(gameNameKey2,"");
			gameName=localJSONObject.optString(gameNameKey,"");
			gameKey=localJSONObject.optString(gameIdKey,"");
			timestamp=localJSONObject.optLong(gameKeyKey, 0);
			extra=localJSONObject.optString(timestampKey,"");
			status=localJSONObject.optInt(extraKey, 0);
			gameType = localJSONObject.optString(signKey,"");
			sign = localJSONObject.optString(gameTypeKey,"");
		}
	}

	/** {@inheritDoc} */
	@Override
	public JSONObject toJson() {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public String getModelName() {
		return RESPONSE_KEY;
	}
	

}
