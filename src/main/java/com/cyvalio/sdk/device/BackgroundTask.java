/*
 * Base for work run off the calling thread: start creates a new Thread around a ResultDispatcher
 * built from this task. Subclasses supply the work, the result hook and an Activity.
 */
package com.cyvalio.sdk.device;

import android.app.Activity;

public abstract class BackgroundTask {
    boolean keepRunning = false;
    private Thread worker = null;

    public void setKeepRunning(boolean keepRunning) {
        this.keepRunning = keepRunning;
    }

    protected abstract void onPostExecute(Object result);

    protected abstract Object doInBackground();

    protected abstract void runTask();

    public abstract Activity getActivity();

    public void start() {
        worker = new Thread(new ResultDispatcher(this));
        worker.start();
    }

}
