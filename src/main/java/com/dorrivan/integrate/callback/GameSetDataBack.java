package com.dorrivan.integrate.callback;

/** The result of DYBSDK.setData. */
public interface GameSetDataBack {

	void setDataSuccess();

	void setDataFail();
}
