// Stand-in for the outside channel aggregation SDK: init, exit and the lifecycle calls.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

import java.util.ArrayList;
import java.util.List;

public class Sdk {

	private static final Sdk mInstance = new Sdk();

	/** Names of the lifecycle calls that reached the SDK, in order (e.g. "onStart"). */
	public final List<String> lifecycleCalls = new ArrayList<>();

	public static Sdk getInstance() {
		return mInstance;
	}

	/** Succeeds when both the product code and key are given, else fails. */
	public void init(Activity activity, String productCode, String productKey) {
		final InitNotifier notifier = QuickSDK.getInstance().getInitNotifier();
		if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(productKey)) {
			QuickSDK.post(notifier::onSuccess);
		} else {
			QuickSDK.post(() -> notifier.onFailed("-1", "product code or key missing"));
		}
	}

	public void exit(Activity activity) {
		final ExitNotifier notifier = QuickSDK.getInstance().getExitNotifier();
		QuickSDK.post(notifier::onSuccess);
	}

	public void onCreate(Activity activity) { lifecycleCalls.add("onCreate"); }
	public void onStart(Activity activity) { lifecycleCalls.add("onStart"); }
	public void onRestart(Activity activity) { lifecycleCalls.add("onRestart"); }
	public void onPause(Activity activity) { lifecycleCalls.add("onPause"); }
	public void onResume(Activity activity) { lifecycleCalls.add("onResume"); }
	public void onStop(Activity activity) { lifecycleCalls.add("onStop"); }
	public void onDestroy(Activity activity) { lifecycleCalls.add("onDestroy"); }
	public void onNewIntent(Intent intent) { lifecycleCalls.add("onNewIntent"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { lifecycleCalls.add("onActivityResult"); }
}
