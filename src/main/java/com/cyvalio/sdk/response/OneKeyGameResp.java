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
	public void fromJson(JSONObject obj) {
		if (obj == null) {
			return;
		}
		JSONObject json = (JSONObject) obj.opt(getModelName());
		if (json != null) {
			gameId = json.optString(gameNameKey2,"");
			gameName=json.optString(gameNameKey,"");
			gameKey=json.optString(gameIdKey,"");
			timestamp=json.optLong(gameKeyKey, 0);
			extra=json.optString(timestampKey,"");
			status=json.optInt(extraKey, 0);
			gameType = json.optString(signKey,"");
			sign = json.optString(gameTypeKey,"");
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
