/*
 * Drives SdkManager and the request classes against a StandInBackend started fresh for each test.
 * Each test then checks the JSON bodies the backend recorded per RequestType, or what the SDK
 * stored locally. Asynchronous replies are awaited with waitFor, which drains the main looper
 * while it polls.
 */
package com.cyvalio.sdk;

import static com.cyvalio.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.cyvalio.sdk.config.RequestType;
import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.device.ConfigFetcher;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.model.GameRoleInfo;
import com.cyvalio.sdk.model.SdkSession;
import com.cyvalio.sdk.protocol.AppUpdateInfo;
import com.cyvalio.sdk.protocol.ChannelInitRequest;
import com.cyvalio.sdk.protocol.ChannelUserLoginRequest;
import com.cyvalio.sdk.request.GameApiClient;
import com.cyvalio.sdk.request.RequestBuilder;
import com.cyvalio.server.StandInBackend;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private StandInBackend backend;
    private Activity activity;

    @Before
    public void setUp() {
        activity = TestSupport.newActivity();
        // The activity is built first, so TestSupport has pointed the SDK singletons at it before
        // any request can go out.
        backend = StandInBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void initPostsTheChannel() throws Exception {
        SdkManager.getInstance().init(activity, "24");
        assertEquals("24", SdkGlobals.uid);
        // uid is set during the init call itself, but the post happens later, so the test waits
        // for the backend to record it.
        waitFor(() -> backend.count(RequestType.GAME_LOGIN) > 0);
        JSONObject body = backend.last(RequestType.GAME_LOGIN);
        // Field a of ChannelInit carries the channel id "24" passed to init.
        assertEquals("24", body.getJSONObject("ChannelInit").getString("a"));
        assertNotNull(body.getJSONObject("DevInfo"));
        assertNotNull(body.getJSONObject("DevRun"));
    }

    @Test
    public void loginStoresTheSessionAndARefusedLoginStoresNothing() throws Exception {
        SdkManager.getInstance().login(activity, "u100", "hero", "24");
        // isUseFast turning true is used as the sign that the login reply has been handled and the
        // session stored.
        waitFor(() -> SdkManager.getInstance().isUseFast(activity));
        assertEquals("u100", backend.last(RequestType.USER_LOGIN).getJSONObject("ChannelUserLogin").getString("a"));
        assertEquals("hero", SdkSession.getUserName(activity));
        assertEquals("u100", SdkSession.getUserId(activity));
        assertFalse(SdkSession.getToken(activity).isEmpty());

        SdkSession.clearSession(activity);
        // Clearing the session and the retry count makes the second login start from nothing. The
        // empty user id is the login this test expects to be refused.
        SdkGlobals.retryCount = 0;
        SdkManager.getInstance().login(activity, "", "hero", "24");
        waitFor(() -> backend.count(RequestType.USER_LOGIN) == 2);
        // The sleep, then a waitFor that returns after one looper drain, give the second reply
        // time to be handled before checking that nothing was stored.
        Thread.sleep(200);
        waitFor(() -> true);
        assertEquals("", SdkSession.getUserName(activity));
        assertFalse(SdkManager.getInstance().isUseFast(activity));
    }

    @Test
    public void withoutANetworkNothingIsPosted() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the SDK sees itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SdkManager.getInstance().login(activity, "u100", "hero", "24");
        // A fixed wait rather than waitFor, because the check is that no request ever arrives.
        Thread.sleep(300);
        assertEquals(0, backend.count(RequestType.USER_LOGIN));
    }

    @Test
    public void heartbeatPostsOnlineTimeAfterALogin() throws Exception {
        SdkManager.getInstance().login(activity, "u200", "beat", "24");
        // TestSupport sets heartbeatInterval to 100, so an online-time request follows the login
        // quickly.
        waitFor(() -> backend.count(RequestType.REQ_ONLINE_TIME) > 0);
        JSONObject body = backend.last(RequestType.REQ_ONLINE_TIME);
        assertNotNull(body.getJSONObject("OnlineTime"));
        // Field b of the Session object carries the user name given at login.
        assertEquals("beat", body.getJSONObject("Session").getString("b"));
    }

    @Test
    public void roleReportPostsAndStoresTheRole() throws Exception {
        RoleInfo role = new RoleInfo();
        role.setServerID("s1");
        role.setServerName("Server One");
        role.setGameRoleID("r9");
        role.setGameRoleName("Mage");
        role.setGameRoleLevel("12");
        role.setVipLevel("3");
        SdkManager.getInstance().setGameRoleInfo(activity, role, RoleInfo.CREATE_ROLE);
        waitFor(() -> backend.count(RequestType.GAME_ROLE_INFO) > 0);
        JSONObject sent = backend.last(RequestType.GAME_ROLE_INFO).getJSONObject("GameRoleInfo");
        assertEquals("r9", sent.getString("a"));
        // Field g carries the report type, here CREATE_ROLE, and the role is also kept locally for
        // the getters below.
        assertEquals(RoleInfo.CREATE_ROLE, sent.getString("g"));
        assertEquals("r9", GameRoleInfo.getRoleId(activity));
        assertEquals("Mage", GameRoleInfo.getRoleName(activity));
        assertEquals("s1", GameRoleInfo.getServerId(activity));
        assertEquals("Server One", GameRoleInfo.getServerName(activity));
    }

    @Test
    public void fetchResultGivesTheReplyText() throws Exception {
        String body = RequestBuilder.getInstance(activity).buildInitBody(new ChannelInitRequest("24")).toString();
        // Calls fetchResult directly with a built init body, skipping SdkManager. A reply field a
        // of 0 is the answer the backend gives to this request.
        String text = ConfigFetcher.getInstance(activity).fetchResult(RequestType.GAME_LOGIN.buildApiUrl(), body).getText();
        assertEquals(0, new JSONObject(text).getInt("a"));
    }

    @Test
    public void anUpdateReplyGivesItsVersionNameAndDownloadAddress() throws Exception {
        AppUpdateInfo update = new AppUpdateInfo();
        // fromJson maps field b to versionName and field c to downloadUrl.
        update.fromJson(new JSONObject("{\"a\":3,\"b\":\"1.2\",\"c\":\"http://localhost/app.apk\"}"));
        assertEquals("1.2 http://localhost/app.apk", update.versionName + " " + update.downloadUrl);
    }

    @Test
    public void aBackendThatDoesNotAnswerOrGarblesGivesNull() throws Exception {
        backend.stop();
        ChannelUserLoginRequest request = new ChannelUserLoginRequest("u1", "n", "24");
        // With the backend stopped nothing answers, so userLogin returns null and no user name is
        // stored.
        assertNull(GameApiClient.getInstance(activity).userLogin(request));
        assertEquals("", SdkSession.getUserName(activity));

        // A second server on the same port replies with gzipped plain text, a body the client
        // cannot read as a reply, and userLogin must again give null.
        HttpServer garbling = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), StandInBackend.PORT), 0);
        garbling.createContext("/", exchange -> {
            byte[] reply = ConfigFetcher.gzipBytes("not encrypted".getBytes());
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        garbling.start();
        try {
            assertNull(GameApiClient.getInstance(activity).userLogin(request));
            assertEquals("", SdkSession.getUserName(activity));
        } finally {
            garbling.stop(0);
            // Restarting the backend leaves tearDown a running server to stop.
            backend = StandInBackend.start();
        }
    }
}
