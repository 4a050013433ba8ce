// Stand-in for the outside channel aggregation SDK: the ExitNotifier callback interface.
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();
	void onFailed(String code, String msg);
}
