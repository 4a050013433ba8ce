package com.dorrivan.integrate.callback;

/** The result of DYBSDK.startPay. On success payTransactionId comes first, then paySuccess. */
public interface GameNewPayCallBack {

	void paySuccess();

	void payFail();

	void payCancel();

	void payTransactionId(String transactionId);
}
