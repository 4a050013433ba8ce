// Stand-in for the outside channel aggregation SDK: the channel type and the channel's extra functions.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class Extend {

	private static final Extend mInstance = new Extend();

	private int mChannelType;

	/** The function types isFunctionSupported answers true for (set by tests and the example). */
	public final Set<Integer> supportedFunctions = new HashSet<>();

	public static Extend getInstance() {
		return mInstance;
	}

	public int getChannelType() {
		return mChannelType;
	}

	public void setChannelType(int channelType) {
		mChannelType = channelType;
	}

	public boolean isFunctionSupported(int funcType) {
		return supportedFunctions.contains(funcType);
	}

	/** Function 500 on channel 24 answers the signed-in account's ad data; anything else fails. */
	public void callFunctionWithParamsCallBack(Activity activity, int funcType, final BaseCallBack callBack) {
		UserInfo account = User.getInstance().getAccount();
		if (funcType == 500 && mChannelType == 24 && account != null) {
			final String json = "{\"channelInfo\":" + JSONObject.quote("ad-" + account.getUID()) + "}";
			QuickSDK.post(() -> callBack.onSuccess(json));
		} else {
			QuickSDK.post(() -> callBack.onFailed("unsupported function " + funcType));
		}
	}
}
