/*
 * Singleton that runs a payment. pay stores the activity, order, role and listener, checks for a
 * logged-in user and a positive retry count, shows a loading dialog and starts OrderListTask. That
 * task fills orderList and calls startPayByType, which launches the checkout or prepay flow for
 * the server's chosen code or shows a tip dialog. onPayResult, onPayCancel and onPayFailed each
 * close the loading dialog and report to the listener. All state sits on the single instance, so a
 * later pay call replaces the earlier activity and listener.
 */
package com.cyvalio.sdk.pay;

import android.app.Activity;
import android.app.Dialog;

import com.cyvalio.sdk.config.ChannelStrings;
import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.entity.OrderInfo;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.listener.PayResultListener;
import com.cyvalio.sdk.model.SdkSession;
import com.cyvalio.sdk.pay.common.bean.ChargeDetail;
import com.cyvalio.sdk.pay.common.bean.ChargeList;
import com.cyvalio.sdk.pay.common.bean.Pay;
import com.cyvalio.sdk.pay.common.views.PaySuccessDialog;
import com.cyvalio.sdk.pay.prepay.PrepayLauncher;
import com.cyvalio.sdk.pay.checkout.PayLauncher;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;
import com.cyvalio.sdk.ui.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class PayManager {

    public static final String ORDER_PARAM = "cp_order_param";
    public static final String ROLE_INFO_PARAM = "role_info_param";

    // 实例，单例模式
    private static PayManager instance;

    // 支付列表
    public List orderList;

    // 调用充值接口的activity
    Activity activity;
    private boolean isProcessing = false;

    // 是否正在支付
    public boolean isPaying = false;

    // 自己封装的对话框
    TipDialog dialog;

    /**
     * 加载等待对话框
     */
    public Dialog loadingDialog;
    public OrderInfo orderInfo;
    public RoleInfo roleInfo;

    private Pay payChannel;
    PaySuccessDialog dialogView;


    int requestCode = Integer.MIN_VALUE;


    /**
     * Static, so it holds the listener from the most recent pay call, and each result method reads
     * it.
     */
    private static PayResultListener listener;

    private String pendingMessage;

    private PayManager() {

    }

    /**
     * Creates the one instance on first use; synchronized so two threads can't each create one.
     */
    public static synchronized PayManager getInstance() {

        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Returns null instead of an empty list for null or zero-length input, and callers check for
     * null.
     */
    List toList(ChargeList[] storeCoins) {
        if ((storeCoins == null) || (storeCoins.length == 0)) {
            return null;
        }
        List list = new ArrayList();

        for (ChargeList storeCoin : storeCoins) {
            list.add(storeCoin);
        }

        return list;
    }


    void startPayByType(int type) {
        // A zero or negative type returns quietly, with no tip dialog and no callback.
        if (type <= 0) {
            return;
        }
        boolean bFind = false;
        // Only the first entry whose code equals type is used: code 10 starts PayLauncher and code
        // 21 starts PrepayLauncher. A match with any other code (for example, type 5 listed as 5)
        // breaks with bFind false, as does no match at all, and both show the network-error tip.
        for (Object aOrderList : orderList) {
            ChargeList info = (ChargeList) aOrderList;
            if (info.getCode() != type) {
                continue;
            }

            int code = info.getCode();
            if (code == 10) {
                new PayLauncher(activity, info.getCode(), orderInfo
                        , roleInfo, info)
                        .start();
            } else if (code == 21) {
                new PrepayLauncher(activity, info.getCode(), orderInfo
                        , roleInfo, info)
                        .start();
            } else {
                break;
            }
            bFind = true;
            break;
        }
        if (!bFind) {
            String tip = "对不起，网络异常，请稍候重试。" + "(-m9)";
            showDialog(tip);
        }
    }

    /**
     * 支付前先获取支付列表
     */
    public void pay(final Activity argActivity, final OrderInfo argOrderInfo, final RoleInfo argRoleInfo, final PayResultListener argListener) {

        this.activity = argActivity;
        this.orderInfo = argOrderInfo;
        this.roleInfo = argRoleInfo;
        listener = argListener;

        // The same test as canPay: a stored user name and a positive SdkGlobals.retryCount.
        boolean enablePay = (SdkGlobals.retryCount > 0)
                && (!StringUtils.isEmpty(SdkSession.getUserName(argActivity)));
        if (enablePay) {
            loadingDialog = LoadingDialog.createLoadingDialog(activity);
            OrderListTask task = new OrderListTask(this, orderInfo, roleInfo, listener);
            task.start();
        } else {
            // Without a login or retries, the listener gets onFailed at once and no request is
            // sent.
            String message = ChannelStrings.payFailText;
            if (listener != null) {
                listener.onFailed(message);
            }
        }
    }

    public void onPayResult(ChargeDetail stateEntity) {
        LoadingDialog.dismissLoadingDialog(loadingDialog);

        if (listener != null) {
            // type 0 means success and any other value means failure; title is passed on as the
            // message either way.
            if (stateEntity.type == 0) {
                listener.onSuccess(stateEntity.title);
            } else {
                listener.onFailed(stateEntity.title);
            }
        }
    }


    public void showDialog(String msg) {
        // Both buttons close this dialog and then call onPayFailed.
        dialog = new TipDialog(activity, msg);
        dialog.getCancelButton().setOnClickListener(new DialogDismissListener(this));
        dialog.getEnsureButton().setOnClickListener(new DialogCancelListener(this));
        dialog.show();
    }

    public boolean canPay(Activity activity) {

        if (StringUtils.isEmpty(SdkSession.getUserName(activity))) {
            return false;

        }

        return (SdkGlobals.retryCount > 0);
    }

    public void onPayCancel() {
        // Cancelling reports onOther, not onFailed.
        LoadingDialog.dismissLoadingDialog(loadingDialog);

        if (listener != null) {
            listener.onOther();
        }
    }


    public void onPayFailed() {
        LoadingDialog.dismissLoadingDialog(loadingDialog);

        // Failure always uses the fixed payFailText, never a message from the server.
        String message = ChannelStrings.payFailText;
        if (listener != null) {
            listener.onFailed(message);
        }
    }
}
