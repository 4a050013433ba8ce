/*
 * Serializable description of one payment style that is only written to JSON, since fromJson does
 * nothing. toJson always emits the style code, name and type, and adds the discount and
 * description only when they carry a value.
 */
package com.cyvalio.sdk.pay.common.bean;

import com.cyvalio.sdk.model.JsonModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeStyle implements JsonModel, Serializable {
  
  private String styleCode;
  private String styleName;
  /**
   * With a default of 0.0 for discount and an empty default description, toJson leaves both out
   * until a setter gives them a value.
   */
  private double discount = 0.0;
  private String description = "";
  private int type = 0;
  
  public static final String KEY_A = "a";
  public static final String KEY_B = "b";
  public static final String KEY_D = "d";
  public static final String KEY_E = "e";
  public static final String KEY_F = "f";
  
  public void setDiscount( double discount ) {
    this.discount = discount;
  }
  
  public void setType( int type ) {
    this.type = type;
  }

  public void setStyleCode( String styleCode ) {
    this.styleCode = styleCode;
  }
  
  @Override
  public void fromJson( JSONObject obj ) {
    
  }

  @Override
  public JSONObject toJson() {
    try {
      JSONObject obj = new JSONObject();
      
      obj.put(KEY_A, styleCode);
      obj.put(KEY_B, styleName);
      // Only a strictly positive discount is written, so 0 and negative values are both omitted;
      // for example, 0.8 is written and -0.1 is not.
      if ( discount > 0.0 ) {
        obj.put(KEY_D, discount);
      }
      // Setting the description to null has the same effect as clearing it.
      if ( description != null && !"".equals(description) ) {
        obj.put(KEY_E, description);
      }
      obj.put(KEY_F, type);
      
      return obj;
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    }
    
    return null;
  }
  
  public void setDescription( String description ) {
    this.description = description;
  }
  
  @Override
  public String getModelName() {
    return "ChargeStyle";
  }
  
  @Override
  public String toString() {
    return "";
  }

  public void setStyleName( String styleName ) {
    this.styleName = styleName;
  }

}
