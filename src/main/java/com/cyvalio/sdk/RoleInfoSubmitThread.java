/*
 * Sends a role report off the calling thread, started by SdkFacade.setGameRoleInfo; the result is
 * not passed back to anyone.
 */
package com.cyvalio.sdk;

import android.content.Context;

import com.cyvalio.sdk.model.BaseResult;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.request.GameApiClient;

class RoleInfoSubmitThread extends Thread {

    final SdkFacade facade;

    final Context context;
    final RoleInfo roleInfo;
    final String serverInfo;

    RoleInfoSubmitThread(SdkFacade facade, Context context, RoleInfo roleInfo, String serverInfo) {
        this.facade = facade;
        this.context = context;
        this.roleInfo = roleInfo;
        this.serverInfo = serverInfo;
    }

    @Override
    public void run() {

        // 上报失败时重试，最多尝试1次
        int retry = 1;
        // With retry at 1, reportRoleInfo is called exactly once: success breaks out, and any
        // other result decrements retry to 0, which ends the loop.
        while (retry > 0) {
            BaseResult result = GameApiClient.getInstance(context).reportRoleInfo(roleInfo, serverInfo);
            if (result != null && result.resultCode == 0) {
                break;
            }
            --retry;
        }
    }

}
