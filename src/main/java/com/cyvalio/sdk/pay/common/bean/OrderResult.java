/*
 * One order with a number, code, amount, status and pay URL, read from and written to JSON under
 * keys a to e. fromJson and toJson use the same keys and types, so the values survive a round
 * trip.
 */
package com.cyvalio.sdk.pay.common.bean;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一笔订单。
 */
public class OrderResult implements JsonModel {
  private int code;
  private int status;
  private String orderNo;
  private double amount;
  private String payUrl;
  
  private final String KEY_A = "a";
  private final String KEY_B = "b";
  private final String KEY_C = "c";
  private final String KEY_D = "d";
  private final String KEY_E = "e";
  
  public int getCode() {
    return code;
  }
  public String getOrderNo() {
    return orderNo;
  }
  public void setAmount( double amount ) {
    this.amount = amount;
  }
  public void setCode( int code ) {
    this.code = code;
  }
  public void setOrderNo( String orderNo ) {
    this.orderNo = orderNo;
  }
  
  @Override
  public void fromJson( JSONObject obj ) {
    if ( obj == null ) {
      return;
    }
    
    try {
      // Missing or null values give null for strings and 0 for numbers. A non-numeric b or d makes
      // getInt throw and leaves the remaining fields as they were.
      orderNo = obj.isNull(KEY_A) ? null : obj.getString(KEY_A);
      code = obj.isNull(KEY_B) ? 0 : obj.getInt(KEY_B);
      // optDouble returns 0.0 for a value that is not a number instead of throwing.
      amount = obj.isNull(KEY_C) ? 0.0d : obj.optDouble(KEY_C,0.0);
      status = obj.isNull(KEY_D) ? 0 : obj.getInt(KEY_D);
      payUrl = obj.isNull(KEY_E) ? null : obj.getString(KEY_E);
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    }
    
  }
  
  @Override
  public JSONObject toJson() {
    // put leaves a null orderNo or payUrl out of the output, which fromJson reads back as null.
    JSONObject json = new JSONObject();
    try {
      json.put(KEY_A, orderNo);
      json.put(KEY_B, code);
      json.put(KEY_C, amount);
      json.put(KEY_D, status);
      json.put(KEY_E, payUrl);
      
      return json;
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    }
    
    return null;
  }

  @Override
  public String getModelName() {
    // Returns the constant declared below; since it is a static field, where it appears in the
    // class does not matter.
    return TYPE_NAME;
  }

  public double getAmount() {
    return amount;
  }

  private static final String TYPE_NAME = "OrderResult";
  public int getStatus() {
    return status;
  }
  public void setStatus( int status ) {
    this.status = status;
  }
  
  public void setPayUrl( String payUrl ) {
    this.payUrl = payUrl;
  }
  public String getPayUrl() {
    return payUrl;
  }

}
