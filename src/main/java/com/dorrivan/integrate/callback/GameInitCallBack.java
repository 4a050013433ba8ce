package com.dorrivan.integrate.callback;

/** The result of DYBSDK.initSDK. */
public interface GameInitCallBack {

	void initSuccess();

	void initFail();
}
