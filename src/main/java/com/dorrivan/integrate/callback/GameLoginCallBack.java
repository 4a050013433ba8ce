package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.LoginResult;

/** The result of DYBSDK.login and DYBSDK.switchAccount. */
public interface GameLoginCallBack {

	void loginSuccess(LoginResult loginResult);

	void loginFail();
}
