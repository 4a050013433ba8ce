/*
 * Receives a PayLauncher page's outcome and either reroutes the payment or ends it. A token made
 * only of digits is parsed and handed to the launcher's dispatch, which picks the next payment
 * flow; any other result reports a cancel or a failure to the PayManager singleton.
 */
package com.cyvalio.sdk.pay.checkout;

import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.pay.PayManager;
import com.cyvalio.sdk.pay.common.bean.ChargeResult;
import com.cyvalio.sdk.pay.common.captcha.CaptchaResult;

class LauncherResultCallback implements com.cyvalio.sdk.pay.common.ResultCallback {
    final PayLauncher launcher;

    LauncherResultCallback(PayLauncher pay) {
        this.launcher = pay;
    }

    @Override
    public void onResult(CaptchaResult result) {
        ChargeResult vo = new ChargeResult();
        vo.setMessage(launcher.orderId);
        vo.setCode(launcher.chargeList.getCode());
        vo.setTradeNo(result.getMessage());
        vo.setOrderNo(result.getCode());
        vo.setExtra(result.getToken());
        // Only a non-empty, all-digit token reaches parseInt, so "21", for example, dispatches to
        // the prepay flow.
        if (result != null && !StringUtils.isEmpty(result.getToken())
                && result.getToken().matches("[0-9]+")) {
            launcher.dispatch(Integer.parseInt(result.getToken()));
        } else {
            // A cancel is reported only when the global retry counter equals 2 and the result code
            // is "1"; any other non-numeric result counts as a failure.
            if(SdkGlobals.retryCount==2&&"1".equals(result.getCode())){
                PayManager.getInstance().onPayCancel();
            }else
                PayManager.getInstance().onPayFailed();
        }
    }
}
