/*
 * Plain holder with public title, price and type fields; toString always yields an empty string.
 */
package com.cyvalio.sdk.pay.common.bean;

public class ChargeDetail {

  public String title;
  public double price;
  public int type;

  public static final int NONE = 0;
  
  public static final int INVALID = -1;

  @Override
  public String toString() {
    return "";
  }

}
