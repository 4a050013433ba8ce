/*
 * Reads the state of the active network and builds the HTTP connections ConfigFetcher uses. Each
 * state query gets the ConnectivityManager only when the API level is below 23 or
 * ACCESS_NETWORK_STATE is granted. Otherwise the manager stays null and the query answers as if
 * there were no network, giving false or null. openConnection only configures a connection;
 * callers write the body and connect.
 */
package com.cyvalio.sdk.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {

    public NetworkUtils() {
    }

    /**
     * True only when the active network's extra info matches one of the three listed access point
     * names, ignoring case. No manager, no active network or no extra info gives false.
     */
    private static boolean isWapProxy(Context context) {
        ConnectivityManager cm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                // no permission
            } else {
                cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        } else {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        NetworkInfo ni = null;
        if (cm != null)
            ni = cm.getActiveNetworkInfo();

        if (ni == null)
            return false;

        String extra = ni.getExtraInfo();
        if (extra == null)
            return false;

        if ("cmwap".equalsIgnoreCase(extra))
            return true;

        if ("3gwap".equalsIgnoreCase(extra))
            return true;

        if ("uniwap".equalsIgnoreCase(extra))
            return true;

        return false;
    }

    public static String getNetworkName(Context context) {
        // Prefers the active network's extra info, falling back to its type name.
        ConnectivityManager cm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                // no permission
            } else {
                cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        } else {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        NetworkInfo ni = null;
        if (cm != null)
            ni = cm.getActiveNetworkInfo();

        // Null means either the permission check withheld the manager or there is no active
        // network.
        if (ni == null)
            return null;

        // Double quotes are removed, so an extra info value of "home" becomes home. Empty extra
        // info falls through to the type name.
        String extra = ni.getExtraInfo();
        if (extra != null && extra.length() > 0)
            return extra.replace("\"", "");

        return ni.getTypeName().replace("\"", "");
    }

    /**
     * Nothing is sent here, because URL.openConnection only creates the object. A malformed URL
     * gives null. A failure while setting up an existing object is swallowed, and the partly
     * configured connection is still returned.
     */
    public static HttpURLConnection openConnection(Context context, String url,
                                                int timeoutMs) {
        HttpURLConnection conn = null;
        try {

            URL _url = new URL(url);
            conn = (HttpURLConnection) _url.openConnection();

            // One value limits both connecting and each read, so with ConfigFetcher's 15000 a
            // stalled phase fails after 15 s.
            conn.setReadTimeout(timeoutMs);
            conn.setConnectTimeout(timeoutMs);
            conn.setDoOutput(true);
            conn.setDoInput(true);

            conn.setUseCaches(false);
            conn.setRequestMethod("GET");

            // Marks the body as raw bytes, which matches the compressed ciphertext ConfigFetcher
            // writes.
            conn.setRequestProperty("content-type", "application/octet-stream");
            conn.setRequestProperty("csd-g", "1");

            conn.setRequestProperty("csd-ae", "1");
            conn.setDoOutput(true);
        } catch (Exception e) {
        }
        return conn;
    }

    /**
     * Only a Wi-Fi active network gives true. Mobile, any other type, a missing permission or no
     * active network all give false.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                // no permission
            } else {
                cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        } else {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        NetworkInfo ni = null;
        if (cm != null) {
            ni = cm.getActiveNetworkInfo();
        }

        if (ni == null)
            return false;

        if (ni != null) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI)
                return true;

            if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                return false;
            }
        }

        return false;
    }

    /**
     * A network that is still connecting also counts as connected, so true does not mean traffic
     * can flow yet.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                // no permission
            } else {
                cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        } else {
            cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        boolean connected = false;
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                if (ni.isConnectedOrConnecting())
                    connected = true;
            }
        }
        return connected;
    }

}
