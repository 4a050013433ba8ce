/*
 * Drives the DYBSDK entry points under Robolectric and records every game callback in one event
 * list. It covers init, login, logout, account switching, exit, lifecycle forwarding, permission
 * results and the splash screen. Each test starts from IntegrationSupport.start(), which resets
 * shared singletons and channel classes and starts StandInBackend, and tearDown stops it. Most
 * tests call started() first. Callbacks can be checked from the test thread because the list is a
 * CopyOnWriteArrayList and checks poll with waitFor.
 */
package com.dorrivan.integrate;

import static com.cyvalio.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cyvalio.sdk.config.RequestType;
import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.sdk.SDKImpl;
import com.dorrivan.integrate.sdk.TanSplashActivity;
import com.dorrivan.integrate.util.PermissionUtils;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DYBSDKJobsTest {
    private Activity activity;
    /**
     * One list for all callbacks; several tests assert its exact order and contents.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    private final GameInitCallBack init = new GameInitCallBack() {
        public void initSuccess() { events.add("initSuccess"); }
        public void initFail() { events.add("initFail"); }
    };

    /**
     * The name prefixes each entry, so a test can tell a login result from a switch result, for
     * example "login:tok-1" against "switch:tok-2".
     */
    private GameLoginCallBack login(final String name) {
        return new GameLoginCallBack() {
            public void loginSuccess(LoginResult result) { events.add(name + ":" + result.getToken()); }
            public void loginFail() { events.add(name + ":fail"); }
        };
    }

    /** Starts the SDK as DiyiboSDK does: init, the activity's onCreate, the switch listener. */
    private void started() {
        DYBSDK.initSDK(activity, init);
        DYBSDK.onCreate(null);
        DYBSDK.switchListener(activity, () -> events.add("doSwitch"));
        // Init may finish later, so later steps wait for initSuccess before calling login, pay or
        // exit.
        waitFor(() -> events.contains("initSuccess"));
    }

    @Before
    public void setUp() throws Exception {
        activity = IntegrationSupport.start();
    }

    @After
    public void tearDown() {
        IntegrationSupport.stop();
    }

    @Test
    public void initSucceedsAndStartsTheChannelSdk() {
        started();
        // A started SDK is expected to send at least one GAME_LOGIN request to the backend.
        waitFor(() -> IntegrationSupport.backend.count(RequestType.GAME_LOGIN) > 0);
    }

    @Test
    public void aConfigurationWithoutProductCodeFailsInitAndItsRetriesEnd() {
        DYBSDK.initSDK(activity, init);
        Properties properties = new Properties();
        properties.setProperty("ProductKey", "k");
        // Initialises SDKImpl again with a configuration that holds only ProductKey, which this
        // test expects to fail.
        SDKImpl.getInstance().initSDK(activity, new SDKConfigData(properties));
        DYBSDK.onCreate(null);
        // Runs main-looper tasks one at a time, at most 50. A retry loop that never stopped would
        // leave the looper busy and fail the idle check. The test expects exactly four initFail
        // events.
        for (int i = 0; i < 50 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(Arrays.asList("initFail", "initFail", "initFail", "initFail"), events);
    }

    @Test
    public void loginGivesTheChannelAccountsTokenAndSignsInTheChannelSdk() throws Exception {
        started();
        DYBSDK.login(activity, "", login("login"));
        waitFor(() -> events.contains("login:tok-1"));
        waitFor(() -> IntegrationSupport.backend.count(RequestType.USER_LOGIN) > 0);
        // The "a" field of the ChannelUserLogin body carries qk1, the channel account that
        // IntegrationSupport set up.
        assertEquals("qk1", IntegrationSupport.backend.last(RequestType.USER_LOGIN).getJSONObject("ChannelUserLogin").getString("a"));
    }

    @Test
    public void loginBeforeInitOnlyStartsInitAndACancelledLoginFails() {
        DYBSDK.initSDK(activity, init);
        // A login made before init has finished only brings about init: the list holds initSuccess
        // and no login result.
        DYBSDK.login(activity, "", login("login"));
        waitFor(() -> events.contains("initSuccess"));
        assertEquals(Arrays.asList("initSuccess"), events);

        // With no channel account, the next login reports failure through the game callback.
        User.getInstance().setAccount(null);
        DYBSDK.login(activity, "", login("login"));
        waitFor(() -> events.contains("login:fail"));
    }

    @Test
    public void logoutReachesTheGamesCallback() {
        started();
        DYBSDK.logout(activity, () -> events.add("onLogout"));
        waitFor(() -> events.contains("onLogout"));
        // Logout reaches the game's logout callback without firing the switch listener.
        assertFalse(events.contains("doSwitch"));
    }

    @Test
    public void switchAccountLogsOutThenGivesTheNewAccount() {
        started();
        DYBSDK.login(activity, "", login("login"));
        waitFor(() -> events.contains("login:tok-1"));
        DYBSDK.switchAccount(activity, login("switch"));
        // Lets the main-thread work of switchAccount run before the channel reports the new
        // account.
        shadowOf(Looper.getMainLooper()).idle();
        User.getInstance().switchAccount(new UserInfo("qk2", "Other", "tok-2"));
        waitFor(() -> events.contains("switch:tok-2"));
        // The new token goes only to the switch callback, and the first login callback has fired
        // just once.
        assertEquals(1, events.stream().filter(e -> e.startsWith("login:")).count());
        assertFalse(events.contains("doSwitch"));
    }

    @Test
    public void aLoginAfterASwitchThatGotNoAccountGoesToTheLogin() {
        started();
        DYBSDK.switchAccount(activity, login("switch"));
        shadowOf(Looper.getMainLooper()).idle();
        DYBSDK.login(activity, "", login("login"));
        waitFor(() -> events.contains("login:tok-1"));
        // After a switch that produced no account, the next login's token goes to the login
        // callback and not to the pending switch callback.
        assertFalse(events.contains("switch:tok-1"));
    }

    private final GameExitCallBack exit = new GameExitCallBack() {
        public void didExit() { events.add("didExit"); }
        public void cancelExit() { events.add("cancelExit"); }
    };

    @Test
    public void exitWithTheChannelsDialogEndsTheGame() {
        started();
        QuickSDK.getInstance().setShowExitDialog(true);
        // endsTheProcess traps System.exit. With the channel's exit dialog on, exit ends the
        // process and finishes the activity.
        assertTrue(IntegrationSupport.endsTheProcess(() -> {
            DYBSDK.exit(activity, exit);
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitWithTheSdksOwnDialogEndsOnConfirmAndKeepsTheGameOnCancel() {
        started();
        DYBSDK.exit(activity, exit);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With the channel dialog off, DYBSDK shows its own AlertDialog. The negative button keeps
        // the game running, and the positive button ends the process.
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        DYBSDK.exit(activity, exit);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(IntegrationSupport.endsTheProcess(() -> {
            again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleCallsReachTheChannelSdkAndBackReachesTheListener() {
        started();
        DYBSDK.onStart();
        DYBSDK.onResume();
        DYBSDK.onPause();
        DYBSDK.onStop();
        DYBSDK.onRestart();
        DYBSDK.onNewIntent(new Intent());
        DYBSDK.onActivityResult(1, 2, null);
        DYBSDK.onDestroy();
        // Lifecycle calls reach the channel Sdk in the order they were made. The leading onCreate
        // comes from started().
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onActivityResult", "onDestroy"), Sdk.getInstance().lifecycleCalls);

        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onBackPressed() { events.add("back"); }
        });
        // Back goes to the activity callback registered on SDKDYB.
        DYBSDK.onBackPressed();
        assertTrue(events.contains("back"));
    }

    @Test
    public void permissionResultsAreKeptUntilAListenerIsSet() {
        final List<String> handed = new CopyOnWriteArrayList<>();
        // A result that arrives before any callback is set is held in mUnnoticedPermissions as one
        // entry. Setting the callback hands it over right away and empties the list. Later results
        // go straight to the callback, which makes two.
        DYBSDK.onRequestPermissionsResult(88, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertEquals(1, PermissionUtils.mUnnoticedPermissions.size());
        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                handed.add(requestCode + " " + permissions[0]);
            }
        });
        assertEquals(Arrays.asList("88 " + Manifest.permission.READ_PHONE_STATE), handed);
        assertTrue(PermissionUtils.mUnnoticedPermissions.isEmpty());

        DYBSDK.onRequestPermissionsResult(7, new String[]{"p"}, new int[]{0});
        assertEquals(2, handed.size());

        // The permission is not granted here, so checkPermission returns false and requests it
        // from the activity.
        assertFalse(PermissionUtils.checkPermission(activity, Manifest.permission.READ_PHONE_STATE));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void theSplashStartsTheGameAndFinishes() {
        TanSplashActivity splash = Robolectric.buildActivity(TanSplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Nothing starts until two seconds of main-looper time have passed. Then AppActivity
        // starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
