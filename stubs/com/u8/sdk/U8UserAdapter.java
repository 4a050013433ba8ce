// Stand-in for the host framework (U8SDK) that loads the plug-in: the base of a user plug-in.
package com.u8.sdk;

import org.json.JSONObject;

public class U8UserAdapter {
	public void login() {
	}

	public void logout() {
	}

	public void exit() {
	}

	public void onBackPressed() {
	}

	public void switchLogin() {
	}

	public void submitExtraData(JSONObject data) {
	}

	public void openServicePage(JSONObject data) {
	}

	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
