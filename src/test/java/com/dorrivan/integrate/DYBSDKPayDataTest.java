/*
 * Covers DYBSDK.startPay and DYBSDK.setData. It checks which route an order takes, what the game's
 * pay and data callbacks receive, how role data reaches the channel classes and the backend, and
 * the ad reports sent on channel type 24. startedAndSignedIn initialises with no init callback,
 * runs onCreate, drains the main looper and optionally logs in. Payment.paid decides the
 * aggregator outcome and StandInBackend.paid the checkout outcome; IntegrationSupport.start()
 * resets both to false.
 */
package com.dorrivan.integrate;

import static com.cyvalio.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cyvalio.sdk.SdkManager;
import com.cyvalio.sdk.TestSupport;
import com.cyvalio.sdk.config.RequestType;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.server.StandInBackend;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DYBSDKPayDataTest {
    private Activity activity;
    private final List<String> events = new CopyOnWriteArrayList<>();

    private final GameNewPayCallBack payCallBack = new GameNewPayCallBack() {
        public void paySuccess() { events.add("paySuccess"); }
        public void payFail() { events.add("payFail"); }
        public void payCancel() { events.add("payCancel"); }
        public void payTransactionId(String id) { events.add("transaction:" + id); }
    };

    private final GameSetDataBack setDataBack = new GameSetDataBack() {
        public void setDataSuccess() { events.add("setDataSuccess"); }
        public void setDataFail() { events.add("setDataFail"); }
    };

    @Before
    public void setUp() throws Exception {
        activity = IntegrationSupport.start();
    }

    @After
    public void tearDown() {
        IntegrationSupport.stop();
    }

    /**
     * With signIn false no login is made, which the aggregator-only pay test relies on.
     */
    private void startedAndSignedIn(boolean signIn) {
        DYBSDK.initSDK(activity, null);
        DYBSDK.onCreate(null);
        shadowOf(Looper.getMainLooper()).idle();
        if (signIn) {
            DYBSDK.login(activity, "", new GameLoginCallBack() {
                public void loginSuccess(LoginResult result) { events.add("login"); }
                public void loginFail() { }
            });
            waitFor(() -> events.contains("login"));
        }
    }

    /**
     * Order cp-9 for money 6 and product gem60; later assertions look for these values at the
     * channel and the backend.
     */
    private static PayParams order() {
        PayParams params = new PayParams();
        params.setOrderId("cp-9");
        params.setServerId("s1");
        params.setServerName("Server One");
        params.setRoleId("r1");
        params.setRoleName("Knight");
        params.setRoleLevel("20");
        params.setRoleVIPLevel("1");
        params.setRoleBalance("0");
        params.setMoney("6");
        params.setProductId("gem60");
        params.setProductName("60 gems");
        params.setProductDesc("60 gems");
        return params;
    }

    /**
     * type is the submit type. createTime goes into rExInfo, and an empty value leaves the SDK to
     * fill in the current time.
     */
    private static SubmitExtraDataParams role(int type, String createTime) {
        SubmitExtraDataParams params = new SubmitExtraDataParams();
        params.setRoleId("r1");
        params.setRoleName("Knight");
        params.setRoleLevel("20");
        params.setRoleVIPLevel("1");
        params.setRoleBalance("0");
        params.setServerId("s1");
        params.setServerName("Server One");
        params.setSociety("Guild");
        params.setrExInfo(createTime);
        params.setSubmitType(type);
        return params;
    }

    /** The channel SDK's checkout page opens; Back cancels it. */
    private void cancelTheChannelSdksCheckout() {
        // Backs out of the next page the activity started, which here is the checkout.
        TestSupport.nextPage(activity).onBackPressed();
    }

    @Test
    public void payWithoutTheChannelSdkGoesToTheAggregatorUnpaidUnlessPaid() {
        startedAndSignedIn(false);
        DYBSDK.startPay(activity, order(), payCallBack);
        // Without sign-in the order goes straight to Payment. While unpaid, it reports payFail,
        // and the cp order id and server name still arrive at Payment.
        waitFor(() -> events.contains("payFail"));
        assertEquals("cp-9", Payment.getInstance().getLastOrder().getCpOrderID());
        assertEquals("Server One", Payment.getInstance().getLastRole().getServerName());

        Payment.paid = true;
        DYBSDK.startPay(activity, order(), payCallBack);
        waitFor(() -> events.contains("paySuccess"));
        // A paid order reports its transaction id before paySuccess; the failed first order
        // produced no transaction event.
        assertEquals(Arrays.asList("payFail", "transaction:cp-9", "paySuccess"), events);
    }

    @Test
    public void payThroughTheChannelSdkFallsBackToTheAggregatorWhenCancelled() throws Exception {
        startedAndSignedIn(true);
        // The checkout route is used only once isUseFast is true, so the test waits for it before
        // paying.
        waitFor(() -> SdkManager.getInstance().isUseFast(activity));
        DYBSDK.startPay(activity, order(), payCallBack);
        cancelTheChannelSdksCheckout();
        waitFor(() -> events.contains("payFail"));
        // The cancelled checkout still sent GET_PAYLIST with gem60 in Pay.a. The order then fell
        // back to Payment, which is unpaid and reports payFail.
        assertEquals("gem60", IntegrationSupport.backend.last(RequestType.GET_PAYLIST).getJSONObject("Pay").getString("a"));
        assertEquals("cp-9", Payment.getInstance().getLastOrder().getCpOrderID());
    }

    @Test
    public void payThroughTheChannelSdkTellsTheGameItsResult() {
        startedAndSignedIn(true);
        waitFor(() -> SdkManager.getInstance().isUseFast(activity));
        DYBSDK.startPay(activity, order(), payCallBack);
        // A finished checkout against an unpaid backend gives payFail. With the backend paid, the
        // second order reports its transaction id and then paySuccess.
        TestSupport.payAtTheCheckout(activity, IntegrationSupport.backend);
        waitFor(() -> events.contains("payFail"));

        StandInBackend.paid = true;
        DYBSDK.startPay(activity, order(), payCallBack);
        TestSupport.payAtTheCheckout(activity, IntegrationSupport.backend);
        waitFor(() -> events.contains("paySuccess"));
        assertEquals(Arrays.asList("login", "payFail", "transaction:cp-9", "paySuccess"), events);
    }

    @Test
    public void roleDataReachesTheChannelsWithItsTypeAndOtherTypesAreRefused() throws Exception {
        startedAndSignedIn(false);
        // Time in seconds, to match the create time the SDK fills in when rExInfo is empty; the
        // test expects it within five seconds of now.
        long now = System.currentTimeMillis() / 1000;
        DYBSDK.setData(activity, role(2, ""), setDataBack);
        // Type 2 makes two channel role submissions, only the first marked as a create, and the
        // setData callback has already run. The backend receives it as CREATE_ROLE.
        assertEquals(Arrays.asList(true, false), User.getInstance().createRoleFlags);
        long createTime = Long.parseLong(User.getInstance().roles.get(0).getRoleCreateTime());
        assertTrue(createTime >= now && createTime <= now + 5);
        assertEquals(Arrays.asList("setDataSuccess"), events);
        waitFor(() -> IntegrationSupport.backend.count(RequestType.GAME_ROLE_INFO) == 1);
        assertEquals(RoleInfo.CREATE_ROLE, IntegrationSupport.backend.last(RequestType.GAME_ROLE_INFO).getJSONObject("GameRoleInfo").getString("g"));

        // Type 3 adds a third submission carrying the given create time and reaches the backend as
        // LEVEL_UP.
        DYBSDK.setData(activity, role(3, "1700000000"), setDataBack);
        assertEquals("1700000000", User.getInstance().roles.get(2).getRoleCreateTime());
        waitFor(() -> IntegrationSupport.backend.count(RequestType.GAME_ROLE_INFO) == 2);
        assertEquals(RoleInfo.LEVEL_UP, IntegrationSupport.backend.last(RequestType.GAME_ROLE_INFO).getJSONObject("GameRoleInfo").getString("g"));

        // Type 5 is refused: no submission, no callback and no backend request. The sleep leaves
        // time for any stray async request to show up.
        DYBSDK.setData(activity, role(5, ""), setDataBack);
        Thread.sleep(300);
        assertEquals(3, User.getInstance().roles.size());
        assertEquals(2, events.size());
        assertEquals(2, IntegrationSupport.backend.count(RequestType.GAME_ROLE_INFO));
    }

    @Test
    public void onChannel24TheAdReportsReachTheReceiver() throws Exception {
        // Channel type 24 turns on ad reports. A login gives the first report.
        Extend.getInstance().setChannelType(24);
        startedAndSignedIn(true);
        waitFor(() -> IntegrationSupport.backend.reports.size() == 1);

        // With Payment.paid set, the cancelled checkout falls back to an aggregator payment that
        // succeeds, which adds the payment report.
        Payment.paid = true;
        waitFor(() -> SdkManager.getInstance().isUseFast(activity));
        DYBSDK.startPay(activity, order(), payCallBack);
        cancelTheChannelSdksCheckout();
        waitFor(() -> events.contains("paySuccess"));
        // Type 2 gives the register report and type 1 the enterGame report, bringing the total to
        // four.
        DYBSDK.setData(activity, role(2, "1700000000"), setDataBack);
        DYBSDK.setData(activity, role(1, "1700000000"), setDataBack);
        waitFor(() -> IntegrationSupport.backend.reports.size() == 4);

        // Reports can arrive in any order, so they are indexed by event name. Every channelId is
        // "ad-" followed by the channel uid, here ad-qk1.
        JSONObject[] byEvent = new JSONObject[4];
        List<String> names = Arrays.asList("login", "payment", "register", "enterGame");
        for (JSONObject report : IntegrationSupport.backend.reports) {
            byEvent[names.indexOf(report.getString("event"))] = report;
            assertEquals("ad-qk1", report.getString("channelId"));
        }
        assertEquals("qk1", byEvent[0].getString("uid"));
        assertEquals("6", byEvent[1].getString("money"));
        assertEquals("Knight", byEvent[2].getString("roleName"));
        assertEquals("1700000000", byEvent[2].getString("createTime"));
        assertTrue(byEvent[3] != null);
    }

    @Test
    public void onChannel24EachLoginReportsItsOwnAdData() throws Exception {
        Extend.getInstance().setChannelType(24);
        startedAndSignedIn(true);
        User.getInstance().setAccount(new UserInfo("qk2", "Other", "tok-2"));
        // A second login for account qk2, with no game callback, still sends its own report. A set
        // is compared because the order is not fixed.
        DYBSDK.login(activity, "", null);
        waitFor(() -> IntegrationSupport.backend.reports.size() == 2);
        Set<String> logins = new HashSet<>();
        for (JSONObject report : IntegrationSupport.backend.reports) {
            logins.add(report.getString("event") + " " + report.getString("uid") + " " + report.getString("channelId"));
        }
        assertEquals(new HashSet<>(Arrays.asList("login qk1 ad-qk1", "login qk2 ad-qk2")), logins);
    }
}
