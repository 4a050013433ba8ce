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
                // Sleeps heartbeatInterval ms, or 60 s when it is zero or negative. An interrupt is only
                // logged, so the loop never exits.
                Thread.sleep(SdkGlobals.heartbeatInterval <= 0 ? 60 * 1000 : SdkGlobals.heartbeatInterval);
            } catch (InterruptedException e) {
                Logger.logErrorPrefixed("stp error.",e.toString());
            }
            // Requests go out only while heartbeatInterval is positive.
            if (SdkGlobals.heartbeatInterval > 0) {
                task.manager.checkSession();
            }
        }
    }

}
