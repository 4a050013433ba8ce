/*
 * Runs DiyiboUser and DiyiboSDK the way a host would through U8SDK, and checks the strings U8SDK
 * records in results. It also checks what reaches the channel classes, the backend and started
 * activities. setUp adds to IntegrationSupport.start() a reset of the DiyiboSDK and U8SDK
 * singletons and debug SDK params, then builds a new DiyiboUser. started() drives onCreate,
 * onStart and onResume and waits for "onResult 1 ", and loggedIn() also waits for the tok-1 login
 * result. Results are compared as exact sequences, often only the part added since a remembered
 * size.
 */
package com.u8.sdk;

import static com.cyvalio.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.cyvalio.sdk.config.RequestType;
import com.dorrivan.integrate.IntegrationSupport;
import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each job as the host calls it, through the U8SDK stand-in; asserts on what U8SDK received. */
@RunWith(RobolectricTestRunner.class)
public class DiyiboJobsTest {
    private Activity activity;
    /**
     * Built for each test; the init-failure test replaces it with one bound to NoConfigActivity.
     */
    private DiyiboUser user;

    /** A game shipped without the integration layer's configuration file. */
    public static class NoConfigActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    @Before
    public void setUp() throws Exception {
        activity = IntegrationSupport.start();
        for (Class<?> type : new Class<?>[]{DiyiboSDK.class, U8SDK.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        U8SDK.getInstance().setSDKParams(new SDKParams(Collections.singletonMap("isDebug", "1")));
        user = new DiyiboUser(activity);
    }

    @After
    public void tearDown() {
        IntegrationSupport.stop();
    }

    private static List<String> results() {
        return U8SDK.getInstance().results;
    }

    /** What the results grew by since they had n entries. */
    private static List<String> since(int n) {
        // Copies the slice, because a subList view would be spoiled by later additions to results.
        return new ArrayList<>(results().subList(n, results().size()));
    }

    private void started() {
        U8SDK.getInstance().onCreate();
        U8SDK.getInstance().onStart();
        U8SDK.getInstance().onResume();
        waitFor(() -> results().contains("onResult 1 "));
    }

    private void loggedIn() {
        started();
        user.login();
        waitFor(() -> results().contains("onLoginResult tok-1"));
    }

    private static JSONObject role(String type, String zone, String charge) throws Exception {
        return new JSONObject().put("roleLevel", "20").put("roleId", "r1").put("roleName", "Knight")
                .put("vipLevel", "1").put("moneyNum", "50").put("zoneName", zone).put("zoneId", "7")
                .put("corpsName", "Guild").put("roleCreateTime", "1700000000").put("chargeNum", charge).put("type", type);
    }

    private static List<String> login(String token) {
        // The results of one full login in order. For example, login("tok-1") ends with "onResult
        // 4 token=tok-1" and "onLoginResult tok-1".
        return Arrays.asList("setPackageId local_adv", "setAppID 2001", "onResult 4 token=" + token, "onLoginResult " + token);
    }

    @Test
    public void initReportsOneAndTheLifecycleReachesTheChannel() {
        started();
        assertEquals(Arrays.asList("onResult 1 "), results());
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), Sdk.getInstance().lifecycleCalls);
    }

    @Test
    public void initFailureOnlyShowsItsMessageAndLoginWaitsForInit() {
        // Without configuration, init fails and shows the failure toast. A login then shows only
        // the wait toast, and U8SDK receives nothing.
        user = new DiyiboUser(Robolectric.setupActivity(NoConfigActivity.class));
        U8SDK.getInstance().onCreate();
        while (ShadowToast.getTextOfLatestToast() == null) { // task by task: each failure starts init again
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("DYBSDK 初始化失败，请退出重试！", ShadowToast.getTextOfLatestToast());
        user.login();
        assertEquals("wait SDK init done", ShadowToast.getTextOfLatestToast());
        assertTrue(results().isEmpty());
    }

    @Test
    public void loginReportsTheTokenAndTheChannelInfo() throws Exception {
        loggedIn();
        // since(1) skips the init result, leaving exactly the four login entries.
        assertEquals(login("tok-1"), since(1));
        // Channel info carries qk1 both as thirdAccoutId and as userId, with the app id and
        // channels that the login results reported.
        assertEquals("{\"thirdAppId\":\"3001\",\"thirdAccoutId\":\"qk1\",\"subChannel\":\"local_sub\",\"advChannel\":\"local_adv\","
                + "\"userId\":\"qk1\",\"channelName\":\"local\",\"appId\":\"2001\",\"SDKVersionCode\":1}", U8SDK.getInstance().channelInfo.toString());
    }

    @Test
    public void loginWithoutNetworkReportsZero() {
        // With no active network, login reports code 0 with its message and nothing else.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        user.login();
        assertEquals(Arrays.asList("onResult 0 The network now is unavailable"), results());
    }

    @Test
    public void theNextLoginHandsTheKeptTokenOverOnceWithoutTheChannel() {
        loggedIn();
        // The channel account changes after login. The next login gives only the last two login
        // entries, with the kept tok-1. The login after that reaches the channel and gets tok-9.
        User.getInstance().setAccount(new UserInfo("qk9", "Nine", "tok-9"));
        int n = results().size();
        user.login();
        assertEquals(login("tok-1").subList(2, 4), since(n));
        user.login();
        waitFor(() -> results().contains("onLoginResult tok-9"));
    }

    @Test
    public void switchLoginReportsTheNewToken() {
        loggedIn();
        user.switchLogin();
        shadowOf(Looper.getMainLooper()).idle();
        User.getInstance().switchAccount(new UserInfo("qk2", "Other", "tok-2"));
        waitFor(() -> results().contains("onSwitchAccount tok-2"));
        // After switchLogin, the last two results are code 4 with the new token and
        // onSwitchAccount, and no logout is reported.
        assertEquals(Arrays.asList("onResult 4 token=tok-2", "onSwitchAccount tok-2"), since(results().size() - 2));
        assertFalse(results().contains("onLogout"));
    }

    @Test
    public void aSwitchTheChannelStartsLogsOutAndDropsTheKeptToken() {
        loggedIn();
        int n = results().size();
        // A switch started by the channel gives onLogout followed by the full login sequence for
        // tok-2. A later login ends with the tok-2 result.
        User.getInstance().switchAccount(new UserInfo("qk2", "Other", "tok-2"));
        waitFor(() -> results().contains("onLoginResult tok-2"));
        List<String> expected = new ArrayList<>(login("tok-2"));
        expected.add(0, "onLogout");
        assertEquals(expected, since(n));
        user.login();
        assertEquals("onLoginResult tok-2", results().get(results().size() - 1));
    }

    @Test
    public void logoutReportsAndDropsTheToken() {
        loggedIn();
        // After logout, a login adds nothing right away, which shows no kept token; tok-3 arrives
        // later from the channel.
        user.logout();
        waitFor(() -> results().contains("onLogout"));
        User.getInstance().setAccount(new UserInfo("qk3", "Third", "tok-3"));
        int n = results().size();
        user.login();
        assertEquals(n, results().size());
        waitFor(() -> results().contains("onLoginResult tok-3"));
    }

    private PayParams order() {
        PayParams order = new PayParams();
        order.setOrderID("cp-7");
        // A price of 6 reaches Payment as the amount 6.0.
        order.setPrice(6);
        order.setProductName("60 gems");
        return order;
    }

    @Test
    public void payReachesTheChannelWithTheLastServerNameAndShowsTheUnpaidAnswer() throws Exception {
        started();
        // Two submissions; the pay request carries the last server name, S2 Tiger. The unpaid
        // answer appears only as a toast, and results keep just the init entry.
        user.submitExtraData(role("enterServer", "S1 Dragon", "0"));
        user.submitExtraData(role("levelUp", "S2 Tiger", "0"));
        DiyiboSDK.getInstance().pay(activity, order());
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("S2 Tiger", Payment.getInstance().getLastRole().getServerName());
        assertEquals("cp-7 6.0", Payment.getInstance().getLastOrder().getCpOrderID() + " " + Payment.getInstance().getLastOrder().getAmount());
        assertEquals(Arrays.asList("onResult 1 "), results());
    }

    @Test
    public void payBeforeInitReportsEleven() {
        // Paying before init reports code 11 and nothing else.
        DiyiboSDK.getInstance().pay(activity, order());
        assertEquals(Arrays.asList("onResult 11 "), results());
    }

    /** The aggregation SDK sees a create flag, the channel SDK the type's name ("" for exit). */
    @Test
    public void submitExtraDataReachesTheChannelWithItsType() throws Exception {
        started();
        List<String> types = new ArrayList<>();
        // Each submission waits for its own GAME_ROLE_INFO request, so last() belongs to it.
        // optString gives "" when g is absent.
        for (String type : new String[]{"levelUp", "exit", "register", "enterServer"}) {
            user.submitExtraData(role(type, "S1", "0"));
            waitFor(() -> IntegrationSupport.backend.count(RequestType.GAME_ROLE_INFO) == types.size() + 1);
            types.add(IntegrationSupport.backend.last(RequestType.GAME_ROLE_INFO).getJSONObject("GameRoleInfo").optString("g"));
        }
        assertEquals(Arrays.asList("levelup", "", "createrole", "enterServer"), types);
        // Five create flags were recorded across the four submissions, and only the third is true.
        assertEquals(Arrays.asList(false, false, true, false, false), User.getInstance().createRoleFlags);
    }

    @Test
    public void anotherTypeWithServiceSupportPushesTheRechargeTotal() throws Exception {
        started();
        // The recharge total 648 from an enterServer submission is used on a later service page
        // whose own chargeNum is empty.
        user.submitExtraData(role("enterServer", "S1", "648"));
        user.openServicePage(role("", "S1", "").put("entryType", "xuanfu"));
        assertEquals("648", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("totalRecharg"));
    }

    @Test
    public void aMissingKeyIsLoggedAndNothingIsSentOrOpened() throws Exception {
        started();
        JSONObject data = role("levelUp", "S1", "0");
        // Without roleId, both calls log the JSONException to U8SDK. No role reaches the channel,
        // and no page opens.
        data.remove("roleId");
        user.submitExtraData(data);
        user.openServicePage(data.put("entryType", "svip"));
        assertEquals(Arrays.asList("onResult 1 ", "serverLogThrowable org.json.JSONException: No value for roleId",
                "serverLogThrowable org.json.JSONException: No value for roleId"), results());
        assertTrue(User.getInstance().roles.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void servicePageOpensAtItsEntryPosition() throws Exception {
        started();
        // Each entry type maps to a position: xuanfu 1, menu 2, svip 3. The URL takes zoneId as
        // serverId and zoneName as serverName.
        assertTrue(user.isSupportMethod("service") && user.isSupportMethod("svip"));
        List<String> pages = new ArrayList<>();
        for (String entry : new String[]{"xuanfu", "svip", "menu"}) {
            user.openServicePage(role("", "S1", "100").put("entryType", entry));
            pages.add(shadowOf(activity).getNextStartedActivity().getDataString());
        }
        String page = "http://localhost:18631/service?roleId=r1&roleName=Knight&roleLevel=20&roleVipLevel=1&serverId=7"
                + "&serverName=S1&totalRecharg=100&position=";
        assertEquals(Arrays.asList(page + 1, page + 3, page + 2), pages);
    }

    @Test
    public void exitEndsTheGameAndBackReachesTheIntegrationLayer() {
        started();
        List<String> back = new ArrayList<>();
        SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {
            @Override
            public void onBackPressed() { back.add("back"); }
        });
        // Back reaches the callback set on SDKDYB. With the channel dialog on, exit ends the
        // process and finishes the activity.
        user.onBackPressed();
        assertEquals(Arrays.asList("back"), back);
        QuickSDK.getInstance().setShowExitDialog(true);
        assertTrue(IntegrationSupport.endsTheProcess(() -> {
            user.exit();
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void isSupportMethodAnswersTheFixedList() {
        // The five listed methods are supported; "share" is not.
        for (String method : new String[]{"login", "pay", "logout", "switchLogin", "exit"}) {
            assertTrue(method, user.isSupportMethod(method));
        }
        assertFalse(user.isSupportMethod("share"));
    }
}
