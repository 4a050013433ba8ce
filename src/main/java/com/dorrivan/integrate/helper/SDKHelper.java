package com.dorrivan.integrate.helper;

import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

/**
 * Delivers the results to the callbacks that the game gave DYBSDK (DYBSDK keeps them here). A
 * callback that was not given is skipped.
 */
public class SDKHelper {

	public static GameInitCallBack mInitCallBack;
	public static GameLoginCallBack mLoginCallBack;
	/** The callback of DYBSDK.switchAccount while that switch waits for its login, else null. */
	public static GameLoginCallBack mSwitchLoginCallBack;
	/** The callback of DYBSDK.logout while that logout is under way, else null. */
	public static GameLogoutCallback mLogoutCallBack;
	public static SDKSwitchCallBack mSwitchCallBack;
	public static GameNewPayCallBack mPayCallBack;
	public static GameSetDataBack mSetDataCallBack;
	public static GameExitCallBack mExitCallBack;

	public static void initSuccess() {
		if (mInitCallBack != null) {
			mInitCallBack.initSuccess();
		}
	}

	public static void initFail() {
		if (mInitCallBack != null) {
			mInitCallBack.initFail();
		}
	}

	/** The login result goes to the switch under way, which then is over, else to the login. */
	private static GameLoginCallBack takeLoginCallBack() {
		GameLoginCallBack callBack = mSwitchLoginCallBack != null ? mSwitchLoginCallBack : mLoginCallBack;
		mSwitchLoginCallBack = null;
		return callBack;
	}

	public static void loginSuccess(LoginResult result) {
		GameLoginCallBack callBack = takeLoginCallBack();
		if (callBack != null) {
			callBack.loginSuccess(result);
		}
	}

	public static void loginCancel() {
		loginFail();
	}

	public static void loginFail() {
		GameLoginCallBack callBack = takeLoginCallBack();
		if (callBack != null) {
			callBack.loginFail();
		}
	}

	/**
	 * A logout the game asked for is told to its callback, once; one that belongs to the game's
	 * own switch is not told; any other one (a switch the channel started) goes to the
	 * SDKSwitchCallBack.
	 */
	public static void onLogout() {
		GameLogoutCallback callBack = mLogoutCallBack;
		mLogoutCallBack = null;
		if (callBack != null) {
			callBack.onLogout();
		} else if (mSwitchCallBack != null && mSwitchLoginCallBack == null) {
			mSwitchCallBack.doSwitch();
		}
	}

	public static void exitFail() {
		if (mExitCallBack != null) {
			mExitCallBack.cancelExit();
		}
	}

	public static void paySuccess(PayParams params) {
		if (mPayCallBack != null) {
			mPayCallBack.payTransactionId(params.getOrderId());
			mPayCallBack.paySuccess();
		}
	}

	public static void payCancel() {
		if (mPayCallBack != null) {
			mPayCallBack.payCancel();
		}
	}

	public static void payFail() {
		if (mPayCallBack != null) {
			mPayCallBack.payFail();
		}
	}

	public static void setDataSuccess(SubmitExtraDataParams params) {
		if (mSetDataCallBack != null) {
			mSetDataCallBack.setDataSuccess();
		}
	}
}
