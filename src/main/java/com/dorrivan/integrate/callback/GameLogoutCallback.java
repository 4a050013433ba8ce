package com.dorrivan.integrate.callback;

/** The result of DYBSDK.logout. */
public interface GameLogoutCallback {

	void onLogout();
}
