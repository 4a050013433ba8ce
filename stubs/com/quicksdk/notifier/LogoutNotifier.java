// Stand-in for the outside channel aggregation SDK: the LogoutNotifier callback interface.
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();
	void onFailed(String code, String msg);
}
