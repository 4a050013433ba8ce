/*
 * Outgoing result bean: callers fill the code, message, order number, trade number and extra
 * through setters, and toJson writes them under keys a to e. fromJson ignores its input.
 */
package com.cyvalio.sdk.pay.common.bean;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeResult implements JsonModel {

  private String tradeNo;
  private String extra;
  private String orderNo;
  
  private int code;
  private String message;
  
  public static final String KEY_A = "a";
  public static final String KEY_B = "b";
  public static final String KEY_C = "c";
  public static final String KEY_D = "d";
  public static final String KEY_E = "e";
  
  public void setCode( int code ) {
    this.code = code;
  }
  public void setMessage( String message ) {
    this.message = message;
  }
  public void setTradeNo( String tradeNo ) {
    this.tradeNo = tradeNo;
  }
  public void setOrderNo( String orderNo ) {
    this.orderNo = orderNo;
  }
  public void setExtra( String extra ) {
    this.extra = extra;
  }
  @Override
  public void fromJson( JSONObject obj ) {
    
  }
  @Override
  public JSONObject toJson() {
    try {
      JSONObject obj = new JSONObject();
      
      // code is a primitive, so it is always written and defaults to 0; put drops null string
      // fields from the object.
      obj.put(KEY_A, code);
      obj.put(KEY_B, message);
      obj.put(KEY_C, orderNo);
      obj.put(KEY_D, tradeNo);
      obj.put(KEY_E, extra);
      
      return obj;
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    } 
    
    // Returned only if a put throws.
    return null;
  }
  
  @Override
  public String getModelName() {
    return "ChargeResult";
  }
  
  /**
   * Gives an empty string whatever the field values are.
   */
  @Override
  public String toString() {
    return "";
  }

}
