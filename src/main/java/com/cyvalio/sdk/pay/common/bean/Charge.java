/*
 * Outgoing request bean holding an app id, a channel and a remark, serialized one way only: toJson
 * writes them under the single-letter keys, and fromJson ignores its input.
 */
package com.cyvalio.sdk.pay.common.bean;

import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付请求。
 */
public class Charge implements JsonModel {

  private String appId;
  private String remark;
  
  private String channel;

  public final static String KEY_A = "a";
  public final static String KEY_B = "b";
  public final static String KEY_C = "c";
  
  public void setAppId( String appId ) {
    this.appId = appId;
  }
  public void setChannel( String channel ) {
    this.channel = channel;
  }
  public void setRemark( String remark ) {
    this.remark = remark;
  }
  @Override
  public void fromJson( JSONObject obj ) {
    
  }

  @Override
  public JSONObject toJson() {
    try {
      JSONObject json = new JSONObject();

      // org.json's put removes the key when the value is null, so unset fields are absent from the
      // output rather than written as JSON null.
      json.put(KEY_A, appId);
      json.put(KEY_B, channel);
      json.put(KEY_C, remark);

      return json;
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    }

    // Reached only when a put throws, so callers get null instead of a JSON object.
    return null;
  }
  
  @Override
  public String getModelName() {
    return "Charge";
  }

}
