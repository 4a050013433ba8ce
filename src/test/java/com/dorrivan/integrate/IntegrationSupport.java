/*
 * Resets shared state before each integration test and provides a check for process exit. start()
 * makes a new activity and clears singletons and SDKHelper's callbacks by reflection. It then
 * resets the channel classes to a signed-in account qk1 with token tok-1, clears the recorded
 * roles, create flags and lifecycle calls, sets both paid flags to false and starts
 * StandInBackend. stop() must follow each start to stop the backend. activity and backend are
 * static so that tests and helpers reach the current ones.
 */
package com.dorrivan.integrate;

import com.cyvalio.sdk.TestSupport;
import com.cyvalio.server.StandInBackend;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.MiQuWanPlugin;
import com.dorrivan.integrate.sdk.SDKImpl;
import com.dorrivan.integrate.util.PermissionUtils;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import android.app.Activity;

import java.lang.reflect.Field;
import java.security.Permission;

/**
 * Shared by the integration layer's tests and the plug-in's: each test starts from fresh
 * singletons, the channel stand-ins at their defaults with a channel account to sign in, and the
 * stand-in backend running.
 */
public class IntegrationSupport {
    public static Activity activity;
    public static StandInBackend backend;

    public static Activity start() throws Exception {
        activity = TestSupport.newActivity();
        // Nulling mInstance on each class keeps one test's instance from carrying over into the
        // next.
        for (Class<?> type : new Class<?>[]{SDKImpl.class, MiQuWanPlugin.class, SDKDYB.class}) {
            Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Sets every public field of SDKHelper to null, which drops callbacks left over from
        // earlier tests.
        for (Field callBack : SDKHelper.class.getFields()) {
            callBack.set(null, null);
        }
        // Set to null, not emptied; a later permission result is expected to create the list
        // again.
        PermissionUtils.mUnnoticedPermissions = null;
        User.getInstance().setAccount(new UserInfo("qk1", "Hero", "tok-1"));
        User.getInstance().roles.clear();
        User.getInstance().createRoleFlags.clear();
        Sdk.getInstance().lifecycleCalls.clear();
        Extend.getInstance().setChannelType(0);
        QuickSDK.getInstance().setShowExitDialog(false);
        Payment.paid = false;
        StandInBackend.paid = false;
        // The backend starts last, after the paid flags it reads have been reset.
        backend = StandInBackend.start();
        return activity;
    }

    public static void stop() {
        backend.stop();
    }

    /**
     * Runs the action with System.exit trapped; true when the action ended the process.
     */
    public static boolean endsTheProcess(Runnable action) {
        // Installs a manager that allows every permission but turns System.exit into a
        // SecurityException reading "exit <status>". The previous manager is restored in finally,
        // even when the action throws. Any other SecurityException returns false.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            return false;
        } catch (SecurityException e) {
            return e.getMessage().startsWith("exit ");
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
