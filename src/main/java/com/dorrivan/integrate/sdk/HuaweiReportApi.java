/*
 * Builds one JSON object per report and sends it with a POST. The object has an "event" field
 * naming the report, plus the given string fields. The four public methods differ only in the
 * event name and field pairs they pass to report, and the URL is read from SDKConfigData at send
 * time rather than held here. One shared instance is handed out by getIntance.
 */
package com.dorrivan.integrate.sdk;

import android.content.Context;
import android.util.Log;

import com.dorrivan.integrate.bean.SDKConfigData;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the Huawei channel's ad attribution reports: each one a JSON body with its event name and
 * values, POSTed off the UI thread to the configuration's HuaweiReportUrl. Errors are only logged.
 */
public class HuaweiReportApi {

	private static HuaweiReportApi mInstance;

	/**
	 * The context argument is never read. The first call creates the instance and every later call
	 * returns that same one.
	 */
	public static HuaweiReportApi getIntance(Context context) {
		if (mInstance == null) {
			mInstance = new HuaweiReportApi();
		}
		return mInstance;
	}

	public void loginReport(String uid, String channelId) {
		report("login", "uid", uid, "channelId", channelId);
	}

	public void paymentReport(String uid, String orderId, String money, String channelId) {
		report("payment", "uid", uid, "orderId", orderId, "money", money, "channelId", channelId);
	}

	public void regiestReport(String roleId, String roleName, String createTime, String channelId) {
		report("register", "roleId", roleId, "roleName", roleName, "createTime", createTime, "channelId", channelId);
	}

	public void enterGameReport(String channelId) {
		report("enterGame", "channelId", channelId);
	}

	/** keyValues: names and values in turn. */
	private void report(final String event, final String... keyValues) {
		// Each call starts its own thread, so report returns at once and two reports may reach the
		// server in either order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject body = new JSONObject().put("event", event);
					// keyValues must hold name/value pairs. With an odd count the last keyValues[i
					// + 1] throws, and the catch below only logs it.
					for (int i = 0; i < keyValues.length; i += 2) {
						body.put(keyValues[i], keyValues[i + 1]);
					}
					// The URL is looked up on every send, so a changed setting applies from the
					// next report. A value that new URL rejects throws MalformedURLException,
					// which is logged like any other failure.
					URL url = new URL(SDKConfigData.getInstance().getValue("HuaweiReportUrl"));
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = connection.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
					// getResponseCode blocks until the server answers, so this log line records
					// the HTTP status only after the body has been written.
					Log.d(SDKImpl.TAG, "report " + event + ": " + connection.getResponseCode());
					connection.disconnect();
				} catch (Exception e) {
					Log.e(SDKImpl.TAG, "report " + event + " failed", e);
				}
			}
		}).start();
	}
}
