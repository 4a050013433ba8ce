/*
 * Static helpers that read and write one int in a private SharedPreferences file, plus a short
 * toast.
 */
package com.cyvalio.sdk.pay.common.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PayPrefs {
	private static String PREFS_NAME = "mqaw_pay";
	private static String PREF_KEY = "mqaw_pay";

	public static int getStoredInt(Context ctx) {
		SharedPreferences pref = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// -1 when nothing has been stored yet.
		return pref.getInt(PREF_KEY, -1);
	}

	public static void putStoredInt(Context ctx, int status) {
		SharedPreferences pref = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously, blocking the caller until the value is stored.
		pref.edit().putInt(PREF_KEY, status).commit();
	}

	public static void showToast(Context ctx, String message) {
		Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}
}
