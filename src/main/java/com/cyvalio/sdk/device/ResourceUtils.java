/*
 * Static helpers that resolve string and color resource ids through the given Context.
 */
package com.cyvalio.sdk.device;

import android.content.Context;

public class ResourceUtils {
    public static String getString(Context context, int nameId) {
        return context.getString(nameId);
    }

    public static int getColor(Context context, int nameId) {
        return context.getResources().getColor(nameId);
    }
}
