/*
 * Runs one login request off the main thread and acts on its outcome. doInBackground sends the
 * stored request through GameApiClient via queryLogin. onPostExecute then hands the response to
 * onLoginResult, which starts the heartbeat only for a non-null response whose resultCode is 0.
 */
package com.cyvalio.sdk.login;

import android.app.Activity;

import com.cyvalio.sdk.device.BackgroundTask;
import com.cyvalio.sdk.protocol.ChannelUserLoginRequest;
import com.cyvalio.sdk.request.GameApiClient;
import com.cyvalio.sdk.response.ChannelLoginResp;

class LoginTask extends BackgroundTask {
    final LoginManager manager;
    final ChannelUserLoginRequest request;

    LoginTask(LoginManager loginManager, ChannelUserLoginRequest channelUserLoginRequest) {
        manager = loginManager;
        request = channelUserLoginRequest;
    }

    @Override
    protected void runTask() {
    }

    @Override
    protected Object doInBackground() {
        return queryLogin();
    }

    protected ChannelLoginResp queryLogin() {
        // Needs manager.activity to be set, since the client is obtained from its base context.
        return GameApiClient.getInstance(manager.activity.getBaseContext()).userLogin(request);
    }


    /*
     Starts the heartbeat after a successful login.
     */
    protected void onLoginResult(ChannelLoginResp result) {
        if (result != null) {
            if (result.resultCode == 0) {
                manager.executor.execute(new HeartbeatRunnable(this));
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginResult((ChannelLoginResp) result);
    }

    @Override
    public Activity getActivity() {
        return manager.activity;
    }
}
