// Stand-in for the outside channel aggregation SDK: the LoginNotifier callback interface.
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);
	void onCancel();
	void onFailed(String code, String msg);
}
