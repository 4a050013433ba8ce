/*
 * Integer result codes used by the payment beans; ChargeList compares its parsed code against
 * CODE_WEIXIN_QUERY.
 */
package com.cyvalio.sdk.pay.common.bean;

import java.util.ArrayList;
import java.util.List;

public class ChargeCodes {
  
  public final static int CODE_PARAM_ERROR = 10;
  
  public final static int CODE_SIGN_ERROR = 14;
  
  public final static int CODE_TIMEOUT = 13;

  public final static int CODE_ORDER_NOT_FOUND = 21;
  
  public final static int CODE_WEIXIN_QUERY = 22;

  public final static int CODE_UNKNOWN = 999;
  
  /**
   * Returns a new, empty raw ArrayList on each call.
   */
  public static List newList() {
    return new ArrayList();
  }

}
