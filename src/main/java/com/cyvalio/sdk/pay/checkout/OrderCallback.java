/*
 * Turns the payment page's result for a PayStarter order into a report to PayManager, then sends a
 * record through PayRequestThread. A result code of "0" is a success and reports the charge fee
 * with the localized success text; any other code reports a failure. The record carries the
 * starter's order id, the charge code, the token and the page message.
 */
package com.cyvalio.sdk.pay.checkout;

import com.cyvalio.sdk.config.LocaleConfig;
import com.cyvalio.sdk.pay.PayManager;
import com.cyvalio.sdk.pay.common.ResultCallback;
import com.cyvalio.sdk.pay.common.bean.ChargeDetail;
import com.cyvalio.sdk.pay.common.bean.ChargeResult;
import com.cyvalio.sdk.pay.common.captcha.CaptchaResult;
import com.cyvalio.sdk.pay.common.order.PayRequestThread;

class OrderCallback implements ResultCallback {
    final PayStarter starter;


    OrderCallback(PayStarter pay) {
        starter = pay;
    }

    @Override
    public void onResult(CaptchaResult result) {
        ChargeResult vo = new ChargeResult();
        try {
            vo.setMessage(starter.orderId);
            vo.setCode(starter.chargeList.getCode());
            vo.setExtra(result.getToken());
            vo.setTradeNo(result.getMessage());
            // equalsIgnoreCase against "0" matches only the exact string "0", so "00" or " 0" take
            // the failure branch.
            if (result.getCode().equalsIgnoreCase("0")) {
                vo.setOrderNo("0");
                ChargeDetail bo = new ChargeDetail();
                bo.type = 0;
                bo.price = starter.chargeList.getFee();
                bo.title = LocaleConfig.paySuccessText;
                PayManager.getInstance().onPayResult(bo);
            }
            else {
                vo.setOrderNo("-1");
                PayManager.getInstance().onPayFailed();
            }
        } catch (Exception e) {
        }
        // This runs even if a step above threw, so the record is sent with whatever fields were
        // set before the exception.
        PayRequestThread t = new PayRequestThread(starter.activity, starter.request, vo);
        t.start();
    }

}
