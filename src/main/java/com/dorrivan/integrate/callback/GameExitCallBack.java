package com.dorrivan.integrate.callback;

/** The result of DYBSDK.exit. */
public interface GameExitCallBack {

	void didExit();

	void cancelExit();
}
