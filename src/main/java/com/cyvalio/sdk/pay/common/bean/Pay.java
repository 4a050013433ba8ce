/*
 * Outgoing payment request holding an app id, subject, notify URL, channel, amount, quantity,
 * extra data and unit price. Accessors set and read these values, and toJson writes them under
 * keys a to h. fromJson does nothing, so the bean is only built in code and serialized.
 */
package com.cyvalio.sdk.pay.common.bean;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付请求。
 */
public class Pay implements JsonModel {

  private String appId;
  private String subject;
  private String notifyUrl;
  /**
   * Numeric fields default to 0 and are always written by toJson, while unset string fields are
   * omitted.
   */
  private int channel;
  private double amount;
  private int quantity;
  private String extra;
  private double price;
  
  public final static String KEY_A = "a";
  public final static String KEY_B = "b";
  public final static String KEY_C = "c";
  public final static String KEY_D = "d";
  public final static String KEY_E = "e";
  public final static String KEY_F = "f";
  public final static String KEY_G = "g";
  public final static String KEY_H = "h";
  
  public String getSubject() {
    return subject;
  }
  public void setExtra( String extra ) {
    this.extra = extra;
  }
  public String getAppId() {
    return appId;
  }
  public void setAmount( double amount ) {
    this.amount = amount;
  }
  public void setChannel( int channel ) {
    this.channel = channel;
  }
  public void setAppId( String appId ) {
    this.appId = appId;
  }
  @Override
  public void fromJson( JSONObject obj ) {
    
  }
  @Override
  public JSONObject toJson() {
    try {
      JSONObject obj = new JSONObject();  
      
      obj.put(KEY_A, appId);
      obj.put(KEY_B, subject);
      obj.put(KEY_C, notifyUrl);
      obj.put(KEY_D, channel);
      // amount and price are separate values, and toJson writes both as given without relating
      // them to quantity; for example, price 6.0 with quantity 2 and amount 10.0 is sent
      // unchanged.
      obj.put(KEY_E, amount);
      obj.put(KEY_F, quantity);
      obj.put(KEY_G, extra);
      obj.put(KEY_H, price);

      return obj;
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    }
    
    // Reached only when a put throws, leaving the caller with null.
    return null;
  }
  public void setNotifyUrl( String notifyUrl ) {
    this.notifyUrl = notifyUrl;
  }
  @Override
  public String getModelName() {
    return "Pay";
  }
  public void setPrice( double price ) {
    this.price = price;
  }
  public void setQuantity( int quantity ) {
    this.quantity = quantity;
  }
  public void setSubject( String subject ) {
    this.subject = subject;
  }
  public int getQuantity() {
    return quantity;
  }
  public double getPrice() {
    return price;
  }
  public double getAmount() {
    return amount;
  }
  public String getNotifyUrl() {
    return notifyUrl;
  }
  public String getExtra() {
    return extra;
  }
  public int getChannel() {
    return channel;
  }
}
