/*
 * Starts a checkout that first shows a web page and then, from the page's answer, chooses the
 * actual payment flow. start opens WebViewActivity at the URL held in the charge list's status,
 * with a LauncherResultCallback attached. That callback calls dispatch with a numeric token, which
 * writes the code back into the ChargeList and then starts a PayStarter, starts a PrepayLauncher
 * or reports a cancel.
 */
package com.cyvalio.sdk.pay.checkout;

import android.app.Activity;
import android.app.Dialog;

import com.cyvalio.sdk.WebViewActivity;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.entity.OrderInfo;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.pay.PayManager;
import com.cyvalio.sdk.pay.common.bean.ChargeList;
import com.cyvalio.sdk.pay.common.bean.Pay;
import com.cyvalio.sdk.pay.common.order.OrderDbHelper;
import com.cyvalio.sdk.pay.prepay.PrepayLauncher;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;

public class PayLauncher {

    private static final int DEFAULT_TYPE = 1;

    /**
     * 计费请求渠道
     */
    private int channel;

    private OrderDbHelper task;

    private Activity activity;

    String orderId;

    ChargeList chargeList;

    private OrderInfo orderInfo;

    private RoleInfo roleInfo;

    private Pay request;

    com.cyvalio.sdk.pay.common.ResultCallback callback = new LauncherResultCallback(this);

    protected Dialog dialog;

    public PayLauncher(Activity activity, int type, OrderInfo orderInfo, RoleInfo roleInfo, ChargeList chargeList) {
        super();
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        this.chargeList = chargeList;
        // channel keeps the code from construction time; dispatch later overwrites the ChargeList
        // code, but this field stays unchanged.
        this.channel = chargeList.getCode();
    }

    /**
     * 重新决定支付方式
     * 
     */
    final void dispatch(int value) {
        // The code is written before the switch so that the new flow and its order request read
        // the chosen code from the same ChargeList.
        chargeList.setCode(value);
        PayStarter pay;
        switch (value) {
            case 10:
                pay = new PayStarter(activity, chargeList.getCode(), orderInfo, roleInfo, chargeList);
                pay.start();
                break;

            // 21 is the only value routed to the prepay flow; 10 and every unlisted value share
            // the PayStarter path.
            case 21:
                PrepayLauncher prepay = new PrepayLauncher(activity, chargeList.getCode(), orderInfo, roleInfo,
                        chargeList);
                prepay.start();
                break;

            // 999 starts no flow and only reports a cancel.
            case 999:
                PayManager.getInstance().onPayCancel();
                break;

            default:
                pay = new PayStarter(activity, chargeList.getCode(), orderInfo, roleInfo, chargeList);
                pay.start();
                break;
        }
    }

    public void start() {
        dialog = LoadingDialog.createLoadingDialog(activity);
        // The status string is used as the page URL; when it is empty, the page is not opened and
        // a network error dialog is shown instead.
        if (StringUtils.isEmpty(chargeList.getStatus())) {
            String msg = "\u5bf9\u4e0d\u8d77\uff0c\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5\u3002";
            msg += "(-m10)";
            PayManager.getInstance().showDialog(msg);
        } else {
            WebViewActivity.start(activity, callback,chargeList.getStatus(), "", channel);
        }
        // The loading dialog is created and dismissed within this call, whichever branch runs.
        LoadingDialog.dismissLoadingDialog(dialog);
    }

}
