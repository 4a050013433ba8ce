package com.cyvalio.sdk.pay.common.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PayPrefs {
	private static String PREFS_NAME = "mqaw_pay";
	private static String PREF_KEY = "mqaw_pay";

	public static int getStoredInt(Context ctx) {
		SharedPreferences pref = ctx.getSharedPreferences(PREFS_NAME, 0);
		// Returns -1 when nothing has been stored yet.
		int currentStatus = pref.getInt(PREF_KEY, -1);
		return currentStatus;
	}

	public static void putStoredInt(Context ctx, int status) {
		SharedPreferences pref = ctx.getSharedPreferences(PREFS_NAME, 0);
		// commit writes to disk synchronously before returning.
		pref.edit().putInt(PREF_KEY, status).commit();
	}

	public static void showToast(Context ctx, String identifier) {
		// 0 is Toast.LENGTH_SHORT.
		Toast.makeText(ctx, identifier, 0).show();
	}
}
