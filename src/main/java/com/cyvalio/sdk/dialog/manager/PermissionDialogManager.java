/*
 * Keeps one lazily created, process-wide PermissionDialogManager. The getter is synchronized on
 * the class, so two threads making the first call cannot both see null and build separate
 * instances.
 */
package com.cyvalio.sdk.dialog.manager;

import android.app.Activity;

import com.cyvalio.sdk.device.BackgroundTask;

public class PermissionDialogManager {
    private static PermissionDialogManager instance;

    private Activity activity;

    BackgroundTask dialog=null;

    private PermissionDialogManager() {

    }

    public synchronized static PermissionDialogManager getInstance() {
        if (instance == null) {
            instance = new PermissionDialogManager();
        }

        return instance;
    }
    public void clear() {
    }
}
