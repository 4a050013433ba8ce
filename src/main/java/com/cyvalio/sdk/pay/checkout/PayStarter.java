/*
 * Holds the state of one direct order: the activity, the order, role and charge data, and the
 * order id and Pay request that OrderRequestTask fills in. start shows a loading dialog and runs
 * the task, which later dismisses the dialog and opens the payment page wired to this object's
 * OrderCallback.
 */
package com.cyvalio.sdk.pay.checkout;

import android.app.Activity;
import android.app.Dialog;

import com.cyvalio.sdk.entity.OrderInfo;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.pay.common.bean.ChargeList;
import com.cyvalio.sdk.pay.common.bean.Pay;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;

public class PayStarter {

    private static final int DEFAULT_TYPE = 1;

    /**
     * 计费请求渠道
     */
    int channel;

    private OrderRequestTask task;

    Activity activity;

    String orderId;

    ChargeList chargeList;

    OrderInfo orderInfo;

    RoleInfo roleInfo;

    Pay request;

    /**
     * The callback is bound to this instance, so OrderCallback reads the order id and request that
     * OrderRequestTask set here.
     */
    com.cyvalio.sdk.pay.common.ResultCallback callback = new OrderCallback(this);

    protected Dialog dialog;

    public PayStarter(Activity activity, int type, OrderInfo orderInfo, RoleInfo roleInfo, ChargeList chargeList) {
        super();
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        this.chargeList = chargeList;
        this.channel = chargeList.getCode();
    }

    public void start() {
        dialog = LoadingDialog.createLoadingDialog(activity);
        task = new OrderRequestTask(this);
        task.start();
    }

}
