package com.cyvalio.sdk.response;

import com.cyvalio.sdk.protocol.GameQuitResponse;
import com.cyvalio.sdk.model.BaseResult;

import org.json.JSONObject;

public class UserInfoResp extends BaseResult {
	private GameQuitResponse loginInfo = new GameQuitResponse();
	
	public GameQuitResponse getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(GameQuitResponse loginInfo) {
		this.loginInfo = loginInfo;
	}


	@Override
	public void fromJson(JSONObject obj) {
		if (obj == null) {
			return;
		}
		super.fromJson(obj);
		loginInfo.fromJson(obj);
	}

}
