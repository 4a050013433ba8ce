/*
 * Plain data for one order row, with public fields that mirror OrderDbHelper's columns. fromCursor
 * reads the cursor's current row by column name. toContentValues builds the values that
 * insertOrder writes and fills in create_time when it is 0. Strings default to empty and numbers
 * to 0.
 */
package com.cyvalio.sdk.pay.common.order;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvalio.sdk.device.StringUtils;

public class OrderRecord {
    public String orderId = "";
    public double money = 0;
    public int paymentId = 0;
    public String userId = "";
    public String serverId = "";
    public String roleId = "";
    public String goodsId = "";
    public String goodsName = "";
    public String goodsCount = "";
    public String cpOrderId = "";
    /**
     * Milliseconds from System.currentTimeMillis when filled by toContentValues; 0 means not set.
     */
    public long createTime = 0;
    public int status = 0;

    /**
     * Returns null for a null cursor or one past its last row. It reads the current row without
     * moving the cursor, so the caller does the iteration.
     */
    public static OrderRecord fromCursor(Cursor cursor) {
        OrderRecord orderInfo = null;
        if (cursor != null && !cursor.isAfterLast()) {
            orderInfo = new OrderRecord();
            // Columns are found by name; OrderDbHelper queries pass null columns, which selects
            // all of them.
            orderInfo.orderId = cursor.getString(cursor.getColumnIndex(OrderDbHelper.COLUMN_ORDER_ID));
            orderInfo.money = cursor.getDouble(cursor.getColumnIndex(OrderDbHelper.COLUMN_MONEY));
            orderInfo.paymentId = cursor.getInt(cursor.getColumnIndex(OrderDbHelper.COLUMN_PAYMENT_ID));
            orderInfo.userId = cursor.getString(cursor.getColumnIndex(OrderDbHelper.COLUMN_USER_ID));
            orderInfo.serverId = cursor.getString(cursor.getColumnIndex(OrderDbHelper.COLUMN_SERVER_ID));
            orderInfo.roleId = cursor.getString(cursor.getColumnIndex(OrderDbHelper.COLUMN_ROLE_ID));
            orderInfo.goodsId = cursor.getString(cursor.getColumnIndex(OrderDbHelper.COLUMN_GOODS_ID));
            orderInfo.goodsName = cursor.getString(cursor.getColumnIndex(OrderDbHelper.COLUMN_GOODS_NAME));
            // A NULL column reads as null here and replaces the empty-string default.
            orderInfo.goodsCount = cursor.getString(cursor.getColumnIndex(OrderDbHelper.COLUMN_GOODS_COUNT));
            orderInfo.cpOrderId = cursor.getString(cursor.getColumnIndex(OrderDbHelper.COLUMN_CP_ORDER_ID));
            orderInfo.status = cursor.getInt(cursor.getColumnIndex(OrderDbHelper.COLUMN_STATUS));
            orderInfo.createTime = cursor.getLong(cursor.getColumnIndex(OrderDbHelper.COLUMN_CREATE_TIME));
        }
        return orderInfo;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // When StringUtils.isEmpty reports the id empty, order_id is left out of the values.
        if(!StringUtils.isEmpty(this.orderId)) {
            values.put(OrderDbHelper.COLUMN_ORDER_ID, this.orderId);
        }
        values.put(OrderDbHelper.COLUMN_MONEY, this.money);
        values.put(OrderDbHelper.COLUMN_PAYMENT_ID, this.paymentId);
        values.put(OrderDbHelper.COLUMN_USER_ID, this.userId);
        values.put(OrderDbHelper.COLUMN_SERVER_ID, this.serverId);
        values.put(OrderDbHelper.COLUMN_ROLE_ID, this.roleId);
        values.put(OrderDbHelper.COLUMN_GOODS_ID, this.goodsId);
        values.put(OrderDbHelper.COLUMN_GOODS_NAME, this.goodsName);
        values.put(OrderDbHelper.COLUMN_GOODS_COUNT, this.goodsCount);
        values.put(OrderDbHelper.COLUMN_CP_ORDER_ID, this.cpOrderId);
        values.put(OrderDbHelper.COLUMN_STATUS, this.status);
        // 0 becomes the clock reading at this call, while any other value is kept; for example
        // 5000 writes 5000.
        values.put(OrderDbHelper.COLUMN_CREATE_TIME,
                this.createTime == 0 ? System.currentTimeMillis() : this.createTime);
        return values;
    }

    /**
     * Only the exact empty string counts; a null id returns false.
     */
    public boolean isOrderIdEmpty() {
        return "".equals(orderId);
    }

    @Override
    public String toString() {
        // User, server and role ids are not included; OrderDbHelper's log lines use this text.
        return "SDK_ORDER [order_id=" + orderId + ", money=" + money
                + ", payment_id=" + paymentId + ", goods_id=" + goodsId
                + ", goods_name=" + goodsName + ", goods_count=" + goodsCount
                + ", cp_order_id=" + cpOrderId + ", create_time="
                + createTime + ", status=" + status + "]";
    }
}
