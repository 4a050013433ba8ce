/*
 * Background thread that reports a charge result to the server through GameApiClient, retrying
 * after a failure. It stops as soon as the reply parses to a BaseResult with resultCode 0.
 */
package com.cyvalio.sdk.pay.common.order;

import android.content.Context;

import com.cyvalio.sdk.device.JsonParser;
import com.cyvalio.sdk.model.BaseResult;
import com.cyvalio.sdk.request.GameApiClient;
import com.cyvalio.sdk.pay.common.bean.ChargeResult;
import com.cyvalio.sdk.pay.common.bean.Pay;

public class PayRequestThread extends Thread {
	private Pay request; //request data
	private ChargeResult chargeResult;
	private Context context;

	public PayRequestThread(Context context, Pay request,
                            ChargeResult chargeResult) {
		this.request = request;
		this.chargeResult = chargeResult;
		this.context = context;
	}

	public void run() {
		int requestTimes = 0;
		// At most two requests: fail, sleep a minute, requestTimes becomes 1, fail, sleep,
		// requestTimes becomes 2, then exit.
		while (true) {
			String rawResult = GameApiClient.getInstance(context).returnChargeResult(request,
					chargeResult);
			// A null parse result counts as a failure.
			BaseResult baseResult = (BaseResult) JsonParser.parseObject(BaseResult.class, rawResult);
			if (baseResult != null
					&& baseResult.resultCode == 0) {
				break;
			}
			try {
				sleep(60 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			requestTimes ++;
			if (requestTimes == 2) {
				break;
			}
		}
	}
}
