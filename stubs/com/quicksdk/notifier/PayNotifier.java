// Stand-in for the outside channel aggregation SDK: the PayNotifier callback interface.
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String quickOrderId, String cpOrderId, String extras);
	void onCancel(String orderId);
	void onFailed(String orderId, String code, String msg);
}
