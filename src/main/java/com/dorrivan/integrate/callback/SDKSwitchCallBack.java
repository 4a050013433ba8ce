package com.dorrivan.integrate.callback;

/** Told of a logout that the game did not ask for, e.g. an account switch made in the channel's own screen. */
public interface SDKSwitchCallBack {

	void doSwitch();
}
