// Stand-in for the host framework (U8SDK) that loads the plug-in.
package com.u8.sdk;

import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the host's params and the plug-in's activity callback, delivers the activity's lifecycle to
 * it, and keeps (and prints) every report the plug-in makes.
 */
public class U8SDK {
	private static U8SDK instance;

	/** Every report in arrival order, e.g. "onResult 4 token=abc", "onLogout". */
	public final List<String> results = new ArrayList<>();
	public JSONObject channelInfo = new JSONObject();
	private SDKParams sdkParams;
	private ActivityCallbackAdapter activityCallback;

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void setSDKParams(SDKParams sdkParams) {
		this.sdkParams = sdkParams;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public int getSDKVersionCode() {
		return 1;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		activityCallback = callback;
	}

	public void onCreate() {
		activityCallback.onCreate();
	}

	public void onStart() {
		activityCallback.onStart();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onResult(int code, String msg) {
		report("onResult " + code + " " + msg);
	}

	public void onLoginResult(String result) {
		report("onLoginResult " + result);
	}

	public void onLogout() {
		report("onLogout");
	}

	public void onSwitchAccount(String result) {
		report("onSwitchAccount " + result);
	}

	public void serverLogThrowable(Throwable e) {
		report("serverLogThrowable " + e);
	}

	public void setPackageId(String packageId) {
		report("setPackageId " + packageId);
	}

	public void setAppID(int appID) {
		report("setAppID " + appID);
	}

	private void report(String line) {
		results.add(line);
		System.out.println("U8SDK " + line);
	}
}
