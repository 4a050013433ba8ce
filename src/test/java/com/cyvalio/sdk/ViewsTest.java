/*
 * Tests the SDK's screens without a backend. WebViewActivity is started from a plain host activity
 * and then built from the intent the host recorded, while dialogs are created and shown directly.
 * Views are read back by resource names resolved through ResUtil. The checks cover listener
 * results, loaded URLs and started intents.
 */
package com.cyvalio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyvalio.sdk.config.ChannelStrings;
import com.cyvalio.sdk.dialog.ResultDialog;
import com.cyvalio.sdk.pay.common.captcha.CaptchaResult;
import com.cyvalio.sdk.pay.common.views.PaySuccessDialog;
import com.cyvalio.sdk.ui.dialog.DialogContentLayout;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;
import com.cyvalio.sdk.ui.dialog.TipController;
import com.cyvalio.sdk.ui.dialog.TipDialog;
import com.cyvalio.sdk.utils.ResUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @Test
    public void webViewActivityLoadsThePageAndItsCloseControlReportsACancel() {
        final List<CaptchaResult> results = new ArrayList<>();
        Activity host = Robolectric.setupActivity(Activity.class);
        // start only records an intent on the host. buildActivity(...).setup() then creates and
        // resumes WebViewActivity from that intent.
        WebViewActivity.start(host, results::add, "http://localhost:18631/pay/page", "ref", 10);
        Intent started = shadowOf(host).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();

        assertEquals("http://localhost:18631/pay/page", shadowOf(activity.webView).getLastLoadedUrl());
        View close = activity.findViewById(ResUtil.getId(activity, "mqaw_close_black"));
        assertEquals(View.VISIBLE, close.getVisibility());
        // The close control reports one result, code "1" with the cancel text, and finishes the
        // activity.
        close.performClick();

        assertEquals(1, results.size());
        assertEquals("1", results.get(0).getCode());
        assertEquals(ChannelStrings.payCancelText, results.get(0).getMessage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesWithTheBridgeLoadOnlyTheirOwnSiteAndSendOtherSitesToTheBrowser() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // The same link handling is checked for each of the modes 0, 10 and 13.
        for (int mode : new int[]{0, 10, 13}) {
            WebViewActivity.start(host, result -> { }, "http://localhost:18631/pay/page", "ref", mode);
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            WebViewClient client = shadowOf(activity.webView).getWebViewClient();

            // A URL on another host makes shouldOverrideUrlLoading return true, so the view keeps
            // its page. The link goes out as an ACTION_VIEW intent whose data is that URL.
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, "http://other.example/page"));
            assertEquals("http://localhost:18631/pay/page", shadowOf(activity.webView).getLastLoadedUrl());
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + " http://other.example/page", browser.getAction() + " " + browser.getData());

            // A URL on the page's own host is loaded in the web view itself.
            client.shouldOverrideUrlLoading(activity.webView, "http://localhost:18631/pay/next");
            assertEquals("http://localhost:18631/pay/next", shadowOf(activity.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void dialogsShowTheirContent() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // createLoadingDialog returns the dialog already showing.
        Dialog loading = LoadingDialog.createLoadingDialog(activity);
        assertTrue(loading.isShowing());
        LoadingDialog.dismissLoadingDialog(loading);
        assertFalse(loading.isShowing());

        TipDialog tip = new TipDialog(activity, "网络异常(-m9)");
        tip.show();
        assertEquals("网络异常(-m9)", tip.messageView.getText().toString());
        // The cancel button dismisses the tip.
        tip.getCancelButton().performClick();
        assertFalse(tip.isShowing());

        final boolean[] confirmed = {false};
        PaySuccessDialog success = new PaySuccessDialog(activity, true, "<b>支付成功</b>", v -> confirmed[0] = true);
        success.show();
        // The message was given with <b> tags, and the view holds only "支付成功", so it is shown as
        // parsed HTML.
        TextView des = success.findViewById(ResUtil.getId(activity, "mqaw_paysuccess_des"));
        assertEquals("支付成功", des.getText().toString());
        success.findViewById(ResUtil.getId(activity, "mqaw_paysuccess_comfirm")).performClick();
        assertTrue(confirmed[0]);
        // Runs whatever the confirm click posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resultDialogFillsTheMessageForBindAndUnbind() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The title string passed to ResultDialog chooses between the bind and unbind wording.
        String bind = activity.getString(ResUtil.getStringId(activity, "mqaw_bind_success_title"));
        String unbind = activity.getString(ResUtil.getStringId(activity, "mqaw_unbind_success_title"));

        ResultDialog bound = new ResultDialog(activity, null, bind, "", "13800000000");
        // The phone number is placed into the result sentence. trim drops surrounding whitespace
        // before comparing.
        assertEquals("您的手机13800000000绑定账号成功", text(bound, "mqaw_bindunbind_rst").trim());
        assertEquals(activity.getString(ResUtil.getStringId(activity, "mqaw_rst_afteryes")), text(bound, "mqaw_rst_line2_1"));

        ResultDialog unbound = new ResultDialog(activity, null, unbind, "", "13900000000");
        assertEquals("您的账号已与手机13900000000解除绑定", text(unbound, "mqaw_bindunbind_rst").trim());
        assertEquals(activity.getString(ResUtil.getStringId(activity, "mqaw_rst_afterno")), text(unbound, "mqaw_rst_line2_1"));
    }

    /**
     * Finds a TextView inside the dialog layout by resource name and returns its text.
     */
    private static String text(DialogContentLayout layout, String id) {
        return ((TextView) layout.findViewById(ResUtil.getId(layout.getContext(), id))).getText().toString();
    }
}
