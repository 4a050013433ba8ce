/*
 * Single-method callback that hands a CaptchaResult back to its registrant.
 */
package com.cyvalio.sdk.pay.common;

import com.cyvalio.sdk.pay.common.captcha.CaptchaResult;

public interface ResultCallback {
  void onResult(CaptchaResult captchaResult);
}
