/*
 * Parses the response to a payment request into a code, a message, an order number and a pay URL;
 * toJson returns null, so the bean is only read from JSON.
 */
package com.cyvalio.sdk.pay.common.bean;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付请求反馈。
 */
public class ChargeResp implements JsonModel {
  
  private String code;
  private String message;
  private String payUrl;
  private String orderNo;
  
  private final String KEY_A = "a";
  private final String KEY_B = "b";
  private final String KEY_C = "c";
  private final String KEY_J = "j";
  
  public String getMessage() {
    return message;
  }
  public String getCode() {
    return code;
  }
  public String getPayUrl() {
    return payUrl;
  }
  public String getOrderNo() {
    return orderNo;
  }
  public void setCode( String code ) {
    this.code = code;
  }
  public void setMessage( String message ) {
    this.message = message;
  }
  @Override
  public void fromJson( JSONObject obj ) {
    if ( obj == null ) {
      return;
    }

    try {
      // A missing or null code becomes an empty string, not null, so after fromJson runs on a
      // non-null object getCode can be compared without a null check; the other three fields
      // become null in that case.
      code = obj.isNull(KEY_A) ? "" : obj.getString(KEY_A);
      message = obj.isNull(KEY_B) ? null : obj.getString(KEY_B);
      orderNo = obj.isNull(KEY_C) ? null : obj.getString(KEY_C);
      payUrl = obj.isNull(KEY_J) ? null : obj.getString(KEY_J);
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    }  
  }
  @Override
  public JSONObject toJson() {
    return null;
  }
  @Override
  public String getModelName() {
    return "ChargeResp";
  }

}
