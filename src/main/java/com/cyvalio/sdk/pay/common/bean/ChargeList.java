/*
 * Parses a payment-list response from JSON into fields that are read through getters; toJson
 * always returns null, so the bean is only read. fromJson fills each field from a single-letter
 * key and falls back to 0, null or an empty string when the key is absent or JSON null. It logs an
 * error when the code equals CODE_WEIXIN_QUERY. fromJson never touches the items array or the
 * success and extra fields, which change only through their setters.
 */
package com.cyvalio.sdk.pay.common.bean;

import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeList implements JsonModel {

  private final String KEY_A = "a";
  private final String KEY_B = "b";
  private final String KEY_C = "c";
  private final String KEY_D = "d";
  private final String KEY_E = "e";
  private final String KEY_F = "f";
  private final String KEY_J = "j";
  private final String KEY_K = "k";
  private final String KEY_L = "l";
  private final String KEY_M = "m";

  private int code;
  private String orderNo;
  private String tradeNo;
  private int count;
  private String prepayId;
  private String status;
  /**
   * Starts as an empty string rather than null, the same fallback fromJson uses when key j is
   * missing.
   */
  private String appId = "";
  private double discount;
  private double fee;
  private boolean success;
  private String extra;  // 扩展
  private String remark; // 备注 
  
  private JSONArray items = null;

  public JSONArray getItems() {
    return items;
  }
  public int getCode() {
    return code;
  }
  public void setPrepayId( String prepayId ) {
    this.prepayId = prepayId;
  }
  public String getAppId() {
    return appId;
  }
  public void setDiscount( double discount ) {
    this.discount = discount;
  }
  public void setCode( int code ) {
    this.code = code;
  }
  public void setAppId( String appId ) {
    this.appId = appId;
  }
  public void setItems( JSONArray items ) {
    this.items = items;
  }
  /**
   * 实现JsonModel接口。
   * 
   * @param json
   *          json对象实例
   */
  @Override
  public void fromJson( JSONObject json ) {
    if ( json == null ) {
      return;
    }

    try {
      // isNull is true for a missing key as well as a JSON null, so either case gives the default.
      // A present but non-numeric value makes getInt throw, which ends parsing early and leaves
      // the later fields at their previous values.
      code = json.isNull(KEY_A) ? 0 : json.getInt(KEY_A);
      orderNo = json.isNull(KEY_B) ? null : json.getString(KEY_B);
      tradeNo = json.isNull(KEY_C) ? null : json.getString(KEY_C);
      count = json.isNull(KEY_D) ? 0 : json.getInt(KEY_D);
      prepayId = json.isNull(KEY_E) ? null : json.getString(KEY_E);
      status = json.isNull(KEY_F) ? null : json.getString(KEY_F);
      // The opt getters do not throw on a missing or unconvertible value and return the given
      // default instead; for example, the string "abc" under k gives a discount of 0.
      appId = json.optString(KEY_J,"");
      discount = json.optDouble(KEY_K, 0);
      fee = json.optDouble(KEY_L, 0);
      remark = json.optString(KEY_M, "");
      
      // Only logs; the parsed values are kept either way.
      if (code == ChargeCodes.CODE_WEIXIN_QUERY) {
        Logger.logError("获取支付列表时 - WeiXin PAY - appid=" + appId);
      }
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    }
  }

  /**
   * 实现JsonModel接口。
   */
  @Override
  public JSONObject toJson() {
    return null;
  }

  @Override
  public String getModelName() {
    return "chargeLists";
  }

  public void setSuccess( boolean success ) {
    this.success = success;
  }

  public String getExtra() {
    return extra;
  }

  public String getStatus() {
    return status;
  }

  public double getDiscount() {
    return discount;
  }

  public boolean isSuccess() {
    return success;
  }

  public String getRemark() {
    return remark;
  }

  public double getFee() {
    return fee;
  }

  public void setTradeNo( String tradeNo ) {
    this.tradeNo = tradeNo;
  }

  public void setExtra( String extra ) {
    this.extra = extra;
  }

  public String getPrepayId() {
    return prepayId;
  }

  public void setCount( int count ) {
    this.count = count;
  }

  public void setFee( double fee ) {
    this.fee = fee;
  }

  public void setOrderNo( String orderNo ) {
    this.orderNo = orderNo;
  }

  public String getOrderNo() {
    return orderNo;
  }

  public String getTradeNo() {
    return tradeNo;
  }

  public void setRemark( String remark ) {
    this.remark = remark;
  }

  @Override
  public String toString() {
    return "";
  }

  public int getCount() {
    return count;
  }


}
