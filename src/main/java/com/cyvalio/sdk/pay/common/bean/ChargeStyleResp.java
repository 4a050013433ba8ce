/*
 * Parses a style-query response into a result code, a message and a style type. As a side effect,
 * it copies the value under key c into the shared SdkGlobals.retryCount. toJson returns null.
 */
package com.cyvalio.sdk.pay.common.bean;

import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.model.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeStyleResp implements JsonModel {
  
  public static final String KEY_A = "a";
  public static final String KEY_B = "b";
  public static final String KEY_C = "c";
  private String resultCode;
  private String resultMessage;
  private int styleFlag;
  
  public static final String KEY_E = "e";
  private int styleType;
  
  public String getResultMessage() {
    return resultMessage;
  }
  public String getResultCode() {
    return resultCode;
  }
  @Override
  public void fromJson( JSONObject obj ) {
    if ( obj == null ) {
      return;
    }
    
    try {
      resultCode = obj.isNull(KEY_A) ? null : obj.getString(KEY_A);
      resultMessage = obj.isNull(KEY_B) ? null : obj.getString(KEY_B);
      // A non-numeric e throws here, which also skips the retry count update below.
      styleType = obj.isNull(KEY_E) ? 0 : obj.getInt(KEY_E);
      // The isNull check covers a missing or null key, and optInt returns 0 for a non-numeric
      // value, so this line does not throw; a response without c sets the global retry count to 0.
      styleFlag = obj.isNull(KEY_C) ? 0 : obj.optInt(KEY_C, 0);
      SdkGlobals.retryCount = styleFlag;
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
    return "ChargeStyleResp";
  }
  
  public int getStyleType() {
    return styleType;
  }

  @Override
  public String toString() {
    return "";
  }

}
