package com.cyvalio.sdk.pay;

import static com.cyvalio.sdk.TestSupport.bridge;
import static com.cyvalio.sdk.TestSupport.picked;
import static com.cyvalio.sdk.TestSupport.waitFor;
import static com.cyvalio.sdk.TestSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvalio.sdk.TestSupport;
import com.cyvalio.sdk.WebViewActivity;
import com.cyvalio.sdk.config.ChannelStrings;
import com.cyvalio.sdk.config.LocaleConfig;
import com.cyvalio.sdk.config.RequestType;
import com.cyvalio.server.StandInBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest extends PayFlow {

    @Test
    public void payingBeforeLoginIsRefusedAtOnce() {
        pay();
        // Without a session pay fails during the call itself, and no pay-list request reaches the
        // backend.
        assertEquals(1, outcomes.size());
        assertEquals("failed:" + ChannelStrings.payFailText, outcomes.get(0));
        assertEquals(0, backend.count(RequestType.GET_PAYLIST));
    }

    @Test
    public void webCheckoutEndsInSuccessAndReportsTheResult() throws Exception {
        login();
        pay();
        WebViewActivity checkout = nextPage();
        // The checkout request carries the goods id from PayFlow.pay in field a of Pay.
        assertEquals("gem60", backend.last(RequestType.GET_PAYLIST).getJSONObject("Pay").getString("a"));
        bridge(checkout).callback(picked("10"));

        WebViewActivity page = nextPage();
        JSONObject pay = backend.last(RequestType.GET_CHARGE).getJSONObject("Pay");
        // Picking channel 10 sends a charge request with f = 10 and the order amount 6.0 in h.
        assertEquals(10, pay.getInt("f"));
        assertEquals(6.0, pay.getDouble("h"), 0);
        // Set before the page answers, so the backend treats the order as paid.
        StandInBackend.paid = true;
        // pageResult builds the page's answer from the URL the pay page last loaded.
        bridge(page).callback(backend.pageResult(shadowOf(webView(page)).getLastLoadedUrl()));

        waitFor(() -> backend.count(RequestType.RETURN_CHARGERESULT) > 0);
        assertEquals("[success:" + LocaleConfig.paySuccessText + "]", outcomes.toString());
        // The reported result carries "0" in field c of ChargeResult.
        assertEquals("0", backend.last(RequestType.RETURN_CHARGERESULT).getJSONObject("ChargeResult").getString("c"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void unpaidWebCheckoutFails() {
        login();
        pay();
        // paid stays false, so the same checkout ends in failure, and the result is still reported
        // to the backend.
        TestSupport.payAtTheCheckout(activity, backend);
        assertEquals("[failed:" + ChannelStrings.payFailText + "]", outcomes.toString());
        waitFor(() -> backend.count(RequestType.RETURN_CHARGERESULT) > 0);
    }

    @Test
    public void refusedPrepayShowsTheBackendsMessageAndItsButtonReportsFailure() {
        login();
        pay();
        // Channel 21 gets a refusal whose backend message is shown in the tip. Its ensure button
        // reports failure and closes the tip.
        bridge(nextPage()).callback(picked("21"));
        waitFor(() -> PayManager.getInstance().dialog != null && PayManager.getInstance().dialog.isShowing()
                && "余额不足，订单未支付".equals(PayManager.getInstance().dialog.messageView.getText().toString()));
        PayManager.getInstance().dialog.getEnsureButton().performClick();
        assertEquals("[failed:" + ChannelStrings.payFailText + "]", outcomes.toString());
        assertTrue(!PayManager.getInstance().dialog.isShowing());
    }

    @Test
    public void backOnTheCheckoutPageCancels() {
        login();
        pay();
        // Back on the checkout page ends as onOther.
        nextPage().onBackPressed();
        assertEquals("[other]", outcomes.toString());
    }

    /**
     * Local helper that returns the web view's shadow, because this file has no static import of
     * Shadows.shadowOf.
     */
    private static org.robolectric.shadows.ShadowWebView shadowOf(android.webkit.WebView view) {
        return org.robolectric.Shadows.shadowOf(view);
    }
}
