// Stand-in for the outside channel aggregation SDK: the InitNotifier callback interface.
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String code, String msg);
}
