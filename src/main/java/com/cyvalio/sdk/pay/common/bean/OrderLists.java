/*
 * Holds a list of OrderResult entries plus timeout and expire values, which default to one minute
 * and one hour in milliseconds, and converts them to and from JSON. fromJson expects the data
 * wrapped under the "OrderLists" key and appends the parsed orders to the existing list. toJson
 * writes the unwrapped form and stores the orders as a JSON string, so its output is not read back
 * by fromJson unchanged.
 */
package com.cyvalio.sdk.pay.common.bean;

import com.cyvalio.sdk.model.JsonModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderLists implements JsonModel {
  
  private final String KEY_A = "a";
  private final String KEY_B = "b";
  private final String KEY_C = "c";
  
  /**
   * 60,000 ms; ONE_HOUR is 3,600,000 ms.
   */
  public static final long ONE_MINUTE = 1 * 60 * 1000;
  public static final long ONE_HOUR = 60 * ONE_MINUTE;
  
  private long timeout = OrderLists.ONE_MINUTE; // 1分钟
  private long expire = OrderLists.ONE_HOUR; // 1个小时
  
  private ArrayList orders = new ArrayList();
  private JSONArray orderArray = null;
  
  private static final String ORDER_LISTS_KEY = "OrderLists";
  
  @Override
  public void fromJson( JSONObject obj ) {
    if ( obj == null ) {
      return;
    }
    // 去掉第一层的“OrderLists”
    JSONObject json = (JSONObject)obj.opt(getModelName());
    // If the wrapper key is missing, fromJson returns with all fields unchanged.
    if (json == null){
      return;
    }

    try {
      timeout = json.isNull(KEY_B) ? OrderLists.ONE_MINUTE: json.getLong(KEY_B);
      // expire is read with getInt, so it is limited to the int range, unlike timeout.
      expire = json.isNull(KEY_C) ? OrderLists.ONE_HOUR : json.getInt(KEY_C);
      // A zero from JSON falls back to the default; for example, b = 0 gives a timeout of 60,000.
      if (timeout == 0){
        timeout = OrderLists.ONE_MINUTE;
      }
      if (expire == 0){
        expire = OrderLists.ONE_HOUR; 
      }
      orderArray = json.optJSONArray(KEY_A);
      if (orderArray != null 
          && orderArray.length() > 0) {
        int listSize = orderArray.length();
        JSONObject item;
        for ( int i = 0; i < listSize; i++ ) {
          // Each element must be an object; a non-object element throws and stops the loop,
          // keeping the orders already added.
          item = orderArray.getJSONObject(i);
          OrderResult result = new OrderResult();
          result.fromJson(item);
          orders.add(result);
        }
      }
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    }
  }

  @Override
  public JSONObject toJson() {
    // An empty order list yields null rather than an object that carries only timeout and expire.
    if (orders == null 
        || orders.size() <= 0) {
      return null;
    }
    try {
      JSONObject obj = new JSONObject();
      JSONArray jsonArray = new JSONArray();
      if (orders != null) {
        for (Iterator it = orders.iterator(); it.hasNext();) {
          OrderResult result = (OrderResult)it.next();
          jsonArray.put(result.toJson());
        }
        obj.put(KEY_A, jsonArray.toString());
      }
      
      obj.put(KEY_B, timeout);
      obj.put(KEY_C, expire);
      
      return obj;
    }
    catch ( JSONException e ) {
      e.printStackTrace();
    } 
      
    return null;
  }
  
  @Override
  public String getModelName() {
    return ORDER_LISTS_KEY;
  }
  public long getTimeout() {
    return timeout;
  }
  public ArrayList getOrders() {
    return orders;
  }
  public void setTimeout( long timeout ) {
    this.timeout = timeout;
  }
  public void setExpire( long expire ) {
    this.expire = expire;
  }
  public void setOrders( ArrayList orders ) {
    this.orders = orders;
  }
  public long getExpire() {
    return expire;
  }

}
