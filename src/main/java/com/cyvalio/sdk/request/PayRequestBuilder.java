/*
 * Builds JSON bodies for payment requests from one shared instance. Each build method puts device
 * info and app run info under their model names, the current session JSON under "Session", then
 * the optional pay part and a second optional part. A part added later replaces an earlier one
 * with the same key. On JSONException the method logs the stack trace and returns the partly
 * filled object. getInstance replaces the shared instance when the device info has an empty IMEI
 * and phone-state permission is now granted, so later requests carry device info read again.
 */
package com.cyvalio.sdk.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.model.DevRunInfo;
import com.cyvalio.sdk.model.DeviceInfo;
import com.cyvalio.sdk.model.GameRoleInfo;
import com.cyvalio.sdk.model.SdkSession;
import com.cyvalio.sdk.pay.common.bean.Charge;
import com.cyvalio.sdk.pay.common.bean.ChargeResult;
import com.cyvalio.sdk.pay.common.bean.Pay;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRequestBuilder {

	/**
	 * The shared instance, created or replaced only inside the synchronized getInstance.
	 */
	private static PayRequestBuilder instance = null;

	private DeviceInfo deviceInfo;
	private DevRunInfo appInfo;
	private Context context;

	/**
	 * DeviceInfo is read once here. It is refreshed only when getInstance builds a new instance.
	 */
	private PayRequestBuilder(Context context) {
		this.context = context;
		deviceInfo = new DeviceInfo(context);
		appInfo = new DevRunInfo();
	}

	/**
	 * The first call's context is kept in the instance. A later call's context matters only when
	 * the rebuild condition holds. Below M that condition is never true. While the IMEI stays
	 * empty with permission granted, every call builds a fresh instance.
	 */
	public static synchronized PayRequestBuilder getInstance(Context context) {
		if (null == instance) {
			instance = new PayRequestBuilder(context);
		}
		// Rebuild once the phone-state permission is granted so the device info can be read again
		if (instance.getDeviceInfo()!= null &&
				StringUtils.isEmpty(instance.getDeviceInfo().getImei()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			instance = new PayRequestBuilder(context);
		}
		return instance;
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	/**
	 * Keys come from each part's getModelName, so a later part with the same key
	 * replaces an earlier one. Null parameters are left out.
	 */
	public JSONObject buildOrderRequest(Pay pay, ChargeResult chargeResult){
		// Only put can throw JSONException, and it is called after rootJson is assigned. The
		// returned object is therefore never null, though it may be incomplete.
		JSONObject rootJson = null;

		try {
			rootJson = new JSONObject();

			rootJson.put(deviceInfo.getModelName(), deviceInfo.toJson());
			rootJson.put(appInfo.getModelName(), appInfo.toJson());
			// The session is read anew on every build, so each request reflects the current
			// session.
			rootJson.put("Session", SdkSession.readSessionJson());
			if (pay != null) {
				rootJson.put(pay.getModelName(), pay.toJson());
			}
			if (chargeResult != null) {
				rootJson.put(chargeResult.getModelName(), chargeResult.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rootJson;
	}

	/**
	 * Same layout as buildOrderRequest; charge is put after pay, so charge wins if their
	 * keys clash.
	 */
	public JSONObject buildBillRequest(Pay pay , Charge charge){
		JSONObject rootJson = null;

		try {
			rootJson = new JSONObject();

			rootJson.put(deviceInfo.getModelName(), deviceInfo.toJson());
			rootJson.put(appInfo.getModelName(), appInfo.toJson());
			rootJson.put("Session", SdkSession.readSessionJson());
			if (pay != null) {
				rootJson.put(pay.getModelName(), pay.toJson());
			}
			if (charge != null) {
				rootJson.put(charge.getModelName(), charge.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rootJson;
	}
	/**
	 * Same layout as buildOrderRequest. roleInfo is put after pay, so roleInfo wins if their model
	 * names clash.
	 */
	public JSONObject buildRequest(Pay pay , GameRoleInfo roleInfo){
		JSONObject rootJson = null;

		try {
			rootJson = new JSONObject();

			rootJson.put(deviceInfo.getModelName(), deviceInfo.toJson());
			rootJson.put(appInfo.getModelName(), appInfo.toJson());
			rootJson.put("Session", SdkSession.readSessionJson());
			if (pay != null) {
				rootJson.put(pay.getModelName(), pay.toJson());
			}
			if (roleInfo != null) {
				rootJson.put(roleInfo.getModelName(), roleInfo.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rootJson;
	}

	/**
	 * For the same arguments this produces exactly the same JSON as buildRequest.
	 */
	public JSONObject buildQueryRequest(Pay pay , GameRoleInfo roleInfo){
		JSONObject rootJson = null;

		try {
			rootJson = new JSONObject();

			rootJson.put(deviceInfo.getModelName(), deviceInfo.toJson());
			rootJson.put(appInfo.getModelName(), appInfo.toJson());
			rootJson.put("Session", SdkSession.readSessionJson());
			if (pay != null) {
				rootJson.put(pay.getModelName(), pay.toJson());
			}
			if (roleInfo != null) {
				rootJson.put(roleInfo.getModelName(), roleInfo.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rootJson;
	}

	/**
	 * For the same arguments this also produces the same JSON as buildRequest and
	 * buildQueryRequest.
	 */
	public JSONObject buildCommonRequest(Pay pay , GameRoleInfo roleInfo){
		JSONObject rootJson = null;

		try {
			rootJson = new JSONObject();

			rootJson.put(deviceInfo.getModelName(), deviceInfo.toJson());
			rootJson.put(appInfo.getModelName(), appInfo.toJson());
			rootJson.put("Session", SdkSession.readSessionJson());
			if (pay != null) {
				rootJson.put(pay.getModelName(), pay.toJson());
			}
			if (roleInfo != null) {
				rootJson.put(roleInfo.getModelName(), roleInfo.toJson());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return rootJson;
	}
}
