/*
 * Parses the BaseResult fields, then lets the GameQuitResponse read the same JSON object. The
 * getter and setter expose that inner object.
 */
package com.cyvalio.sdk.response;

import com.cyvalio.sdk.protocol.GameQuitResponse;
import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class UserInfoResp extends BaseResult {
	private GameQuitResponse gameQuit = new GameQuitResponse();
	
	public GameQuitResponse getGameQuit() {
		return gameQuit;
	}

	/**
	 * Replacing the object changes which instance the next fromJson fills; passing null makes
	 * fromJson throw NullPointerException.
	 */
	public void setGameQuit(GameQuitResponse gameQuit) {
		this.gameQuit = gameQuit;
	}


	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null) {
			return;
		}
		super.fromJson(obj);
		gameQuit.fromJson(obj);
	}

}
