/*
 * Runs the SDK start-up request as a background task tied to the activity that SdkInitializer
 * holds. SdkInitializer passes the player uid in as appKey, and the request wraps it in a
 * ChannelInitRequest that is sent through GameApiClient.gameLogin.
 */
package com.cyvalio.sdk;

import android.app.Activity;

import com.cyvalio.sdk.device.BackgroundTask;
import com.cyvalio.sdk.model.ChannelInitResult;
import com.cyvalio.sdk.protocol.ChannelInitRequest;
import com.cyvalio.sdk.request.GameApiClient;

class InitTask extends BackgroundTask {

    final SdkInitializer initializer;

    final String appKey;

    InitTask(SdkInitializer initializer, String appKey) {
        this.initializer = initializer;
        this.appKey = appKey;
    }

    /**
     * Uses the activity's base context, so the initializer's activity must be set before the task
     * starts, as SdkInitializer.init does.
     */
    protected ChannelInitResult fetchInitInfo() {
        return GameApiClient.getInstance(initializer.activity.getBaseContext()).gameLogin(
                new ChannelInitRequest(this.appKey));
    }

    protected void handleInitResult(ChannelInitResult result) {
        if (result != null) {
            if (result.resultCode != 0 && result.resultMessage != null) {
                "".equals(result.resultMessage);
            }
        }
    }

    @Override
    protected Object doInBackground() {
        return fetchInitInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast relies on doInBackground returning a ChannelInitResult or null.
        handleInitResult((ChannelInitResult) result);
    }

    @Override
    public Activity getActivity() {
        return initializer.activity;
    }

    @Override
    protected void runTask() {

    }
}
