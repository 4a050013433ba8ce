package com.dorrivan.integrate.api;

import android.app.Activity;
import android.util.Log;

import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.ConstantUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the channel's login answer into the game's LoginResult.
 */
public class UserManager {

	private static UserManager mInstance;

	public static UserManager getInstance() {
		if (mInstance == null) {
			mInstance = new UserManager();
		}
		return mInstance;
	}

	/**
	 * json is {"uid", "token", "sdk"} (sdk: the channel type). The token and the channel's user
	 * id come from it, the app ids and channel names from the configuration.
	 */
	public void login(String json, Activity activity) {
		try {
			JSONObject answer = new JSONObject(json);
			SDKConfigData config = SDKConfigData.getInstance();
			LoginResult result = new LoginResult();
			result.setToken(answer.optString("token"));
			result.setUserId(answer.optString("uid"));
			result.setThirdAccoutId(answer.optString("uid"));
			result.setAppId(config.getValue("AppId"));
			result.setThirdAppId(config.getValue("ThirdAppId"));
			result.setChannelName(config.getValue("ChannelName"));
			result.setAdvChannel(config.getValue("AdvChannel"));
			result.setSubChannel(config.getValue("SubChannel"));
			SDKHelper.loginSuccess(result);
		} catch (JSONException e) {
			Log.e(ConstantUtil.TAG, "bad login answer: " + json, e);
			SDKHelper.loginFail();
		}
	}
}
