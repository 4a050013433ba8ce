/*
 * Reads the identifiers once in the constructor and writes them under the keys a to e in toJson;
 * fromJson does nothing, so this model is only sent, never read from a reply.
 */
package com.cyvalio.sdk.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device details sent with every request under "DevInfo". The IMEI stays empty until
 * READ_PHONE_STATE is granted and the platform hands it out.
 */
public class DeviceInfo implements JsonModel {

    private String imei = "";
    private final String androidId;
    private final String packageName;

    public DeviceInfo(Context context) {
        // The permission is checked first because getDeviceId throws without it; the catch also
        // covers a call that throws for other reasons and keeps imei as "".
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId can return null, for example on a device without telephony; key "a"
                // is then left out of the JSON, since put with a null value stores nothing.
                imei = tm.getDeviceId();
            } catch (Exception e) {
                imei = "";
            }
        }
        // May also be null, in which case key "b" is left out.
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        packageName = context.getPackageName();
    }

    public String getImei() {
        return imei;
    }

    @Override
    public void fromJson(JSONObject obj) {
    }

    @Override
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("a", imei);
            json.put("b", androidId);
            // Model and OS release are read at each toJson call, not stored in the constructor.
            json.put("c", Build.MODEL);
            json.put("d", Build.VERSION.RELEASE);
            json.put("e", packageName);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getModelName() {
        // The key under which requests carry this object.
        return "DevInfo";
    }
}
