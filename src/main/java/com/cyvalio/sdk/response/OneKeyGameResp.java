/*
 * Reads the nested object stored under OneKeyGameResp and maps keys a through h onto its fields. a
 * is gameName, b is gameId, c is gameKey, d is timestamp, e is extra, f is status, g is gameType
 * and h is sign. toJson returns null, so this class only parses.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONObject;

public class OneKeyGameResp implements JsonModel {
	
	private static final String RESPONSE_KEY = "OneKeyGameResp";
	private final String gameNameKey = "a";
	private final String gameIdKey = "b";
	private final String gameKeyKey = "c";
	private final String timestampKey = "d";
	private final String extraKey = "e";
	private final String statusKey = "f";
	private final String gameTypeKey = "g";
	private final String signKey = "h";
	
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
		// Each key that is missing falls back to "" or 0. If the nested object itself is absent,
		// every field keeps its previous value.
		if (json != null) {
			gameId = json.optString(gameIdKey,"");
			gameName=json.optString(gameNameKey,"");
			gameKey=json.optString(gameKeyKey,"");
			// timestamp is read as a long. optLong coerces a numeric string and falls back to 0
			// when the value cannot be read as a number.
			timestamp=json.optLong(timestampKey, 0);
			extra=json.optString(extraKey,"");
			status=json.optInt(statusKey, 0);
			gameType = json.optString(gameTypeKey,"");
			sign = json.optString(signKey,"");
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
