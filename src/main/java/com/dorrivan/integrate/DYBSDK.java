package com.dorrivan.integrate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.PermissionBean;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.SDKImpl;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.dorrivan.integrate.util.PermissionUtils;

/**
 * The facade the game talks to. Each call keeps the game's callback (in SDKHelper, which delivers
 * the results) and hands the work to SDKImpl; the activity calls go to the listener SDKImpl set.
 */
public class DYBSDK {

	/**
	 * Tracks the open activities from here on (the given one, created already, included), loads
	 * the configuration and starts SDKImpl.
	 */
	public static void initSDK(Activity activity, GameInitCallBack callBack) {
		SDKHelper.mInitCallBack = callBack;
		activity.getApplication().registerActivityLifecycleCallbacks(LifecycleCallbacks.getInstance());
		LifecycleCallbacks.getInstance().onActivityCreated(activity, null);
		SDKImpl.getInstance().initSDK(activity, SDKConfigData.load(activity));
	}

	public static void onCreate(Bundle savedInstanceState) {
		SDKDYB.getInstance().getActivityCallback().onCreate(savedInstanceState);
	}

	public static void onStart() {
		SDKDYB.getInstance().getActivityCallback().onStart();
	}

	public static void onResume() {
		SDKDYB.getInstance().getActivityCallback().onResume();
	}

	public static void onPause() {
		SDKDYB.getInstance().getActivityCallback().onPause();
	}

	public static void onStop() {
		SDKDYB.getInstance().getActivityCallback().onStop();
	}

	public static void onRestart() {
		SDKDYB.getInstance().getActivityCallback().onRestart();
	}

	public static void onDestroy() {
		SDKDYB.getInstance().getActivityCallback().onDestroy();
	}

	public static void onNewIntent(Intent intent) {
		SDKDYB.getInstance().getActivityCallback().onNewIntent(intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKDYB.getInstance().getActivityCallback().onActivityResult(requestCode, resultCode, data);
	}

	public static void onBackPressed() {
		SDKDYB.getInstance().getActivityCallback().onBackPressed();
	}

	/**
	 * Hands the result to the activity listener; while none is set, PermissionUtils keeps it until
	 * SDKDYB gets one.
	 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		ActivityListenerAdapter listener = SDKDYB.getInstance().getActivityCallback();
		if (listener == null) {
			PermissionUtils.addUnnoticedPermission(new PermissionBean(requestCode, permissions, grantResults));
		} else {
			listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/** callBack is told of a logout the game did not ask for (a switch the channel started). */
	public static void switchListener(Activity activity, SDKSwitchCallBack callBack) {
		SDKHelper.mSwitchCallBack = callBack;
	}

	/** extra is not used. A switch still waiting for its login ends here. */
	public static void login(Activity activity, String extra, GameLoginCallBack callBack) {
		SDKHelper.mLoginCallBack = callBack;
		SDKHelper.mSwitchLoginCallBack = null;
		SDKImpl.getInstance().login(activity);
	}

	/** Logs out; the next login's result goes to callBack. */
	public static void switchAccount(Activity activity, GameLoginCallBack callBack) {
		SDKHelper.mSwitchLoginCallBack = callBack;
		SDKImpl.getInstance().switchAccount(activity);
	}

	public static void logout(Activity activity, GameLogoutCallback callBack) {
		SDKHelper.mLogoutCallBack = callBack;
		SDKImpl.getInstance().logout(activity);
	}

	public static void startPay(Activity activity, PayParams params, GameNewPayCallBack callBack) {
		SDKHelper.mPayCallBack = callBack;
		SDKImpl.getInstance().pay(activity, params);
	}

	public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callBack) {
		SDKHelper.mSetDataCallBack = callBack;
		SDKImpl.getInstance().setData(activity, params);
	}

	public static void exit(Activity activity, GameExitCallBack callBack) {
		SDKHelper.mExitCallBack = callBack;
		SDKImpl.getInstance().exit(activity);
	}
}
