// Stand-in for the outside channel aggregation SDK: keeps the notifiers and the exit-dialog setting.
package com.quicksdk;

import android.os.Handler;
import android.os.Looper;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {

	private static final QuickSDK mInstance = new QuickSDK();

	private InitNotifier mInitNotifier;
	private LoginNotifier mLoginNotifier;
	private LogoutNotifier mLogoutNotifier;
	private SwitchAccountNotifier mSwitchAccountNotifier;
	private PayNotifier mPayNotifier;
	private ExitNotifier mExitNotifier;
	private boolean mShowExitDialog;

	public static QuickSDK getInstance() {
		return mInstance;
	}

	public void setInitNotifier(InitNotifier notifier) { mInitNotifier = notifier; }
	public void setLoginNotifier(LoginNotifier notifier) { mLoginNotifier = notifier; }
	public void setLogoutNotifier(LogoutNotifier notifier) { mLogoutNotifier = notifier; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { mSwitchAccountNotifier = notifier; }
	public void setPayNotifier(PayNotifier notifier) { mPayNotifier = notifier; }
	public void setExitNotifier(ExitNotifier notifier) { mExitNotifier = notifier; }

	InitNotifier getInitNotifier() { return mInitNotifier; }
	LoginNotifier getLoginNotifier() { return mLoginNotifier; }
	LogoutNotifier getLogoutNotifier() { return mLogoutNotifier; }
	SwitchAccountNotifier getSwitchAccountNotifier() { return mSwitchAccountNotifier; }
	PayNotifier getPayNotifier() { return mPayNotifier; }
	ExitNotifier getExitNotifier() { return mExitNotifier; }

	/** Whether the channel shows its own exit dialog (set by tests and the example; default false). */
	public boolean isShowExitDialog() {
		return mShowExitDialog;
	}

	public void setShowExitDialog(boolean showExitDialog) {
		mShowExitDialog = showExitDialog;
	}

	/** Delivers a callback on the UI thread, after the call that caused it has returned. */
	static void post(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
