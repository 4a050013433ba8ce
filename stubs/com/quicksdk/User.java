// Stand-in for the outside channel aggregation SDK: sign-in, sign-out, account switch and role data.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.List;

public class User {

	private static final User mInstance = new User();

	private UserInfo mAccount;

	/** The roles given to setGameRoleInfo, in order, and the isCreateRole flag of each. */
	public final List<GameRoleInfo> roles = new ArrayList<>();
	public final List<Boolean> createRoleFlags = new ArrayList<>();

	public static User getInstance() {
		return mInstance;
	}

	/** The account that login signs in (set by tests and the example); none means the user closes the screen. */
	public void setAccount(UserInfo account) {
		mAccount = account;
	}

	public UserInfo getAccount() {
		return mAccount;
	}

	public void login(Activity activity) {
		final LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
		final UserInfo account = mAccount;
		if (account != null) {
			QuickSDK.post(() -> notifier.onSuccess(account));
		} else {
			QuickSDK.post(notifier::onCancel);
		}
	}

	public void logout(Activity activity) {
		final LogoutNotifier notifier = QuickSDK.getInstance().getLogoutNotifier();
		QuickSDK.post(notifier::onSuccess);
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		roles.add(roleInfo);
		createRoleFlags.add(isCreateRole);
	}

	/** Plays a user who switches to another account in the channel's own screen. */
	public void switchAccount(final UserInfo account) {
		mAccount = account;
		final SwitchAccountNotifier notifier = QuickSDK.getInstance().getSwitchAccountNotifier();
		QuickSDK.post(() -> notifier.onSuccess(account));
	}
}
