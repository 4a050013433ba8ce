/*
 * Base class for the pay tests. Before each test it builds the activity through TestSupport,
 * starts the StandInBackend and clears its static paid flag. After each test it clears the flag
 * again and stops the backend. Subclasses call login, then pay, then nextPage for each web view
 * the SDK opens. They assert on outcomes, where the listener records every result as a string such
 * as "failed:<message>".
 */
package com.cyvalio.sdk.pay;

import static com.cyvalio.sdk.TestSupport.waitFor;

import android.app.Activity;

import com.cyvalio.sdk.SdkManager;
import com.cyvalio.sdk.TestSupport;
import com.cyvalio.sdk.WebViewActivity;
import com.cyvalio.sdk.entity.OrderInfo;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.listener.PayResultListener;
import com.cyvalio.server.StandInBackend;

import org.junit.After;
import org.junit.Before;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the pay tests: a signed-in channel SDK against the stand-in backend, a recording
 * listener, and the pages it opens.
 */
public abstract class PayFlow {
    protected StandInBackend backend;
    protected Activity activity;
    /**
     * CopyOnWriteArrayList lets listener calls add entries from other threads while the test reads
     * the list.
     */
    protected final List<String> outcomes = new CopyOnWriteArrayList<>();
    protected final PayResultListener listener = new PayResultListener() {
        @Override
        public void onFailed(String message) {
            outcomes.add("failed:" + message);
        }

        @Override
        public void onOther() {
            outcomes.add("other");
        }

        @Override
        public void onSuccess(String message) {
            outcomes.add("success:" + message);
        }
    };

    @Before
    public void startBackend() {
        activity = TestSupport.newActivity();
        backend = StandInBackend.start();
        StandInBackend.paid = false;
    }

    @After
    public void stopBackend() {
        StandInBackend.paid = false;
        backend.stop();
    }

    protected void login() {
        SdkManager.getInstance().login(activity, "u300", "payer", "24");
        // Returns only after the login reply has been handled, so pay runs with a session.
        waitFor(() -> SdkManager.getInstance().isUseFast(activity));
    }

    protected static RoleInfo role() {
        RoleInfo role = new RoleInfo();
        role.setServerID("s1");
        role.setServerName("Server One");
        role.setGameRoleID("r1");
        role.setGameRoleName("Knight");
        role.setGameRoleLevel("20");
        role.setVipLevel("1");
        return role;
    }

    protected void pay() {
        OrderInfo order = new OrderInfo();
        order.setGoodsID("gem60");
        order.setGoodsName("60 gems");
        // Amount 6.0 for one item. PayJobsTest expects it back as field h of the charge request.
        order.setAmount(6.0);
        order.setCount(1);
        order.setCpOrderID("cp-1");
        order.setCallBackInfo("cp-1");
        SdkManager.getInstance().pay(activity, order, role(), listener);
    }

    /** Waits for the next pay web view that the SDK opens, and opens it. */
    protected WebViewActivity nextPage() {
        return TestSupport.nextPage(activity);
    }
}
