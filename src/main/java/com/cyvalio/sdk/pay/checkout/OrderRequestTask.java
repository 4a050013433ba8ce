/*
 * Places an order for a PayStarter in the background and then opens the returned payment page.
 * doInBackground fills the starter's Pay request from its order, role and charge data and posts it
 * through GameApiClient; onPostExecute parses the reply string. On success it stores the server's
 * order code in the starter and opens WebViewActivity with the starter's callback, so the page's
 * result reaches OrderCallback. Every other path dismisses the loading dialog and shows an error
 * message.
 */
package com.cyvalio.sdk.pay.checkout;

import android.app.Activity;

import com.cyvalio.sdk.WebViewActivity;
import com.cyvalio.sdk.request.GameApiClient;
import com.cyvalio.sdk.config.LocaleConfig;
import com.cyvalio.sdk.device.BackgroundTask;
import com.cyvalio.sdk.device.JsonParser;
import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.model.BaseResult;
import com.cyvalio.sdk.model.GameRoleInfo;
import com.cyvalio.sdk.pay.PayManager;
import com.cyvalio.sdk.pay.common.bean.ChargeResp;
import com.cyvalio.sdk.pay.common.bean.Pay;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;

class OrderRequestTask extends BackgroundTask {

    final PayStarter owner;

    public OrderRequestTask(PayStarter pay) {
        super();
        this.owner = pay;
    }

    @Override
    protected Object doInBackground() {
        return requestOrder();
    }

    /**
     * owner.request is replaced on every run, so the request that OrderCallback later hands to
     * PayRequestThread is the one built by the latest run.
     */
    protected String requestOrder() {
        if (owner.request != null) {
            owner.request = null;
        }
        owner.request = new Pay();
        owner.request.setExtra(owner.orderInfo.getCallBackInfo());
        owner.request.setQuantity(owner.chargeList.getCode());
        owner.request.setAppId(owner.orderInfo.getGoodsID());
        owner.request.setSubject(owner.orderInfo.getGoodsName());
        owner.request.setNotifyUrl(owner.orderInfo.getCpOrderID());
        owner.request.setChannel(owner.orderInfo.getCount());
        owner.request.setAmount(owner.chargeList.getFee());
        owner.request.setPrice(owner.orderInfo.getAmount());
        // The role snapshot is copied field by field from the starter's RoleInfo and tagged
        // "order".
        GameRoleInfo roleInf = new GameRoleInfo(owner.roleInfo.getServerID(), owner.roleInfo.getServerName(),
                owner.roleInfo.getGameRoleName(), owner.roleInfo.getGameRoleID(), owner.roleInfo.getGameRoleLevel(),
                owner.roleInfo.getVipLevel(), "order");
        return GameApiClient.getInstance(owner.activity).requestCharge(owner.request, roleInf);
    }

    @Override
    protected void runTask() {

    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground returns the String from requestOrder.
        handleResponse((String) result);
    }

    protected void handleResponse(String result) {
        // The message starts as the plain error text, and each failure path below appends its own
        // numeric suffix.
        String msg = LocaleConfig.ChargeError;
        if (!StringUtils.isEmpty(result)) {
            BaseResult res = (BaseResult) JsonParser.parseObject(BaseResult.class, result);
            if (res != null) {
                // A resultCode of 0 reaches the success path only if the nested ChargeResp also
                // parses; otherwise control falls through to the message check below.
                if (res.resultCode == 0) {
                    ChargeResp chargeResp = (ChargeResp) JsonParser.parseNestedObject(ChargeResp.class, result);
                    if (chargeResp != null) {
                        Logger.logDebug(chargeResp);
                        owner.orderId = chargeResp.getCode();
                        String payUrl = chargeResp.getPayUrl();
                        // An accepted order without a payment URL cannot be shown, so it ends with
                        // the (10003) message instead.
                        if (StringUtils.isEmpty(payUrl)) {
                            msg += "(10003)";
                            LoadingDialog.dismissLoadingDialog(owner.dialog);
                            PayManager.getInstance().showDialog(msg);
                        } else {
                            WebViewActivity.start(owner.activity, owner.callback, payUrl, chargeResp.getOrderNo(),
                                    owner.channel);
                            LoadingDialog.dismissLoadingDialog(owner.dialog);
                        }
                        // Returning here skips the dismiss-and-show at the end, because the
                        // branches above have already handled the dialog.
                        return;
                    }
                }
                // A non-empty server message gives the error text with (10001); with no message,
                // the plain error text is shown without a suffix.
                if (res.resultMessage != null && res.resultMessage.length() != 0) {
                    msg = LocaleConfig.ChargeError;
                    msg += "(10001)";

                }
            }
        } else {
            msg = LocaleConfig.ChargeError;
            msg += "(10002)";
        }
        LoadingDialog.dismissLoadingDialog(owner.dialog);
        PayManager.getInstance().showDialog(msg);
    }

    @Override
    public Activity getActivity() {
        return owner.activity;
    }

}
