/*
 * Covers the pay paths that end in failure or a non-success outcome, on the PayFlow base. After
 * login and pay, either the checkout page's answer is fed through its bridge or
 * PayManager.startPayByType is called directly. The result is read from the recorded outcomes and
 * from PayManager's tip dialog, whose message ends in a bracketed code.
 */
package com.cyvalio.sdk.pay;

import static com.cyvalio.sdk.TestSupport.bridge;
import static com.cyvalio.sdk.TestSupport.picked;
import static com.cyvalio.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.cyvalio.sdk.WebViewActivity;
import com.cyvalio.sdk.config.ChannelStrings;
import com.cyvalio.sdk.config.LocaleConfig;
import com.cyvalio.sdk.model.SdkSession;
import com.cyvalio.sdk.pay.common.bean.ChargeList;
import com.cyvalio.sdk.ui.dialog.TipDialog;
import com.cyvalio.server.StandInBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The branches of PayManager.startPayByType and PayLauncher.dispatch, and the coded tips. */
@RunWith(RobolectricTestRunner.class)
public class PayBranchesTest extends PayFlow {

    /**
     * Polls until PayManager's tip is showing with a message ending in the given code, then
     * returns that dialog.
     */
    private TipDialog tipEndingWith(String code) {
        waitFor(() -> PayManager.getInstance().dialog != null && PayManager.getInstance().dialog.isShowing()
                && PayManager.getInstance().dialog.messageView.getText().toString().endsWith(code));
        return PayManager.getInstance().dialog;
    }

    @Test
    public void startPayByTypeShowsATipWithoutAMatchingChannelOrCheckoutAddress() throws Exception {
        login();
        pay();
        nextPage();
        PayManager manager = PayManager.getInstance();
        TipDialog before = manager.dialog;
        manager.startPayByType(0);
        // Type 0 leaves PayManager's dialog field as it was, so no tip is raised.
        assertSame(before, manager.dialog);

        manager.startPayByType(99);
        // Type 99 matches no channel and gives a tip ending "(-m9)". Its cancel button reports the
        // failure to the listener.
        tipEndingWith("(-m9)").getCancelButton().performClick();
        assertEquals("[failed:" + ChannelStrings.payFailText + "]", outcomes.toString());

        ChargeList noAddress = new ChargeList();
        // A ChargeList holding only field a = 10 matches channel 10 but has no checkout address,
        // which gives "(-m10)". The ensure button adds the second outcome.
        noAddress.fromJson(new JSONObject("{\"a\":10}"));
        manager.orderList = Collections.singletonList(noAddress);
        manager.startPayByType(10);
        tipEndingWith("(-m10)").getEnsureButton().performClick();
        assertEquals(2, outcomes.size());
    }

    @Test
    public void theCheckoutPagesAnswerIsDispatched() {
        login();
        pay();
        bridge(nextPage()).callback(picked("999"));
        // A picked channel of "999" ends as onOther.
        assertEquals("[other]", outcomes.toString());

        pay();
        // An empty channel in field c ends as a failure.
        bridge(nextPage()).callback("{\"a\":\"0\",\"b\":\"\",\"c\":\"\"}");
        assertEquals("[other, failed:" + ChannelStrings.payFailText + "]", outcomes.toString());

        pay();
        bridge(nextPage()).callback(picked("30"));
        // Channel "30" raises a tip coded "(10003)".
        tipEndingWith("(10003)");
    }

    @Test
    public void refusedOrMissingOrdersShowCodedTips() {
        login();
        pay();
        WebViewActivity checkout = nextPage();
        // Clearing the session before the pick makes the order request fail with ChargeError and
        // code (10001).
        SdkSession.clearSession(activity);
        bridge(checkout).callback(picked("10"));
        assertEquals(LocaleConfig.ChargeError + "(10001)", tipEndingWith("(10001)").messageView.getText().toString());

        login();
        pay();
        checkout = nextPage();
        // With the backend stopped the order cannot be fetched, giving (10002). The finally block
        // restarts it for stopBackend.
        backend.stop();
        try {
            bridge(checkout).callback(picked("10"));
            tipEndingWith("(10002)");
        } finally {
            backend = StandInBackend.start();
        }
    }
}
