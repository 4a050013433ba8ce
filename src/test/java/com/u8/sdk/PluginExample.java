package com.u8.sdk;

import static com.cyvalio.sdk.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.cyvalio.sdk.SdkManager;
import com.cyvalio.sdk.TestSupport;
import com.cyvalio.server.StandInBackend;
import com.dorrivan.integrate.IntegrationSupport;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * The host's part, and no more, then the plug-in's jobs in a game's order; U8SDK prints each result
 * it receives. Run alone: mvn -q test -Dtest=PluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void run() throws Exception {
        // The backend is started before the activity and the SDK, so their requests find a
        // listener on the loopback port.
        StandInBackend backend = StandInBackend.start();
        Activity activity = Robolectric.setupActivity(AppActivity.class);
        // a normal permission: granted at install on a device
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        // the channel: the account it signs in, and its own exit dialog (confirmed)
        User.getInstance().setAccount(new UserInfo("qk1", "Hero", "tok-1"));
        QuickSDK.getInstance().setShowExitDialog(true);
        U8SDK u8 = U8SDK.getInstance();
        // This is the list U8SDK itself fills, so the waits below see each result as it arrives.
        List<String> results = u8.results;
        // "isDebug" set to "1" is the only SDK parameter given.
        u8.setSDKParams(new SDKParams(Collections.singletonMap("isDebug", "1")));
        DiyiboUser user = new DiyiboUser(activity);

        System.out.println("== init");
        u8.onCreate();
        u8.onStart();
        u8.onResume();
        // The match is exact, trailing space included, so a result with any extra text after the
        // code never satisfies this wait.
        waitFor(() -> results.contains("onResult 1 "));

        System.out.println("== login");
        user.login();
        // The expected token is the one on the account set on the channel above, which shows it
        // was passed through unchanged.
        waitFor(() -> results.contains("onLoginResult tok-1"));

        System.out.println("== submitExtraData");
        user.submitExtraData(new JSONObject().put("roleLevel", "20").put("roleId", "r1").put("roleName", "Knight")
                .put("vipLevel", "1").put("moneyNum", "50").put("zoneName", "S1 Dragon").put("zoneId", "1")
                .put("corpsName", "Guild").put("roleCreateTime", "1700000000").put("chargeNum", "0").put("type", "enterServer"));

        System.out.println("== pay, once the channel SDK has signed in (its checkout: the user picks a channel, the page answers unpaid)");
        // The payment is started only after SdkManager reports fast mode for this activity.
        waitFor(() -> SdkManager.getInstance().isUseFast(activity));
        PayParams order = new PayParams();
        order.setOrderID("cp-1");
        order.setPrice(6);
        order.setProductName("60 gems");
        DiyiboSDK.getInstance().pay(activity, order);
        TestSupport.payAtTheCheckout(activity, backend);
        // The backend's paid flag stays false, so the checkout answers unpaid and the plug-in
        // shows its failure toast instead of passing a result to U8SDK.
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        System.out.println("the plug-in's message (U8SDK gets no pay result): " + ShadowToast.getTextOfLatestToast());

        System.out.println("== switchLogin (the user picks another account in the channel's screen)");
        user.switchLogin();
        // Running the main looper's queued work lets the switch screen's posted steps finish
        // before the channel reports the new account.
        shadowOf(Looper.getMainLooper()).idle();
        User.getInstance().switchAccount(new UserInfo("qk2", "Other", "tok-2"));
        waitFor(() -> results.contains("onSwitchAccount tok-2"));

        System.out.println("== logout");
        // The size is taken before logout, so the wait accepts any one new result rather than a
        // particular text.
        int n = results.size();
        user.logout();
        waitFor(() -> results.size() > n);

        System.out.println("== exit");
        // The exit runs inside endsTheProcess, which reports whether it ended the process, and the
        // looper is idled there so the channel's posted exit callback runs within that block.
        boolean ended = IntegrationSupport.endsTheProcess(() -> {
            user.exit();
            shadowOf(Looper.getMainLooper()).idle();
        });
        System.out.println("process ended: " + ended);
        backend.stop();
    }
}
