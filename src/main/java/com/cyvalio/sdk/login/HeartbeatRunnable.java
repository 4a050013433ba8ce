package com.cyvalio.sdk.login;

import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.device.Logger;

/**
 * Periodically requests the online time once a login has succeeded.
 */
class HeartbeatRunnable implements Runnable {

    final LoginTask task;

    HeartbeatRunnable(LoginTask loginTask){
        task =loginTask;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Sleeps lastTime ms, or 60 s when it is zero or negative. An interrupt is only
                // logged, so the loop never exits.
                Thread.sleep(SdkGlobals.lastTime <= 0 ? 60 * 1000 : SdkGlobals.lastTime);
            } catch (InterruptedException e) {
                Logger.logErrorPrefixed("stp error.",e.toString());
            }
            // Requests go out only while lastTime is positive.
            if (SdkGlobals.lastTime > 0) {
                task.manager.checkSession();
            }
        }
    }

}
