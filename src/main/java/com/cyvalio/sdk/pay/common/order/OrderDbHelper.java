/*
 * Keeps payment orders in a local SQLite table with a unique order_id column, and offers insert,
 * status update, lookup, delete and listing over it. Rows go through OrderRecord: toContentValues
 * builds inserted values and fromCursor decodes query rows. Every listing query sorts by
 * create_time descending, newest first. The table is created on first open; onUpgrade re-runs the
 * same create statement.
 */
package com.cyvalio.sdk.pay.common.order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvalio.sdk.device.Logger;

import java.util.ArrayList;

public class OrderDbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade the next time the database is opened.
	 */
	private static final int DATABASE_VERSION = 11;
	private static final String DATABASE_NAME = "mqaw_sdk_order_db";
	public static final String TABLE_NAME="mqaw_sdk_order";
	public static final String COLUMN_ORDER_ID="order_id";
	public static final String COLUMN_MONEY = "money";
	public static final String COLUMN_USER_ID="user_id";
	public static final String COLUMN_SERVER_ID="server_id";
	public static final String COLUMN_ROLE_ID="role_id";
	public static final String COLUMN_PAYMENT_ID="payment_id";
	public static final String COLUMN_GOODS_ID="goods_id";
	public static final String COLUMN_GOODS_NAME="goods_name";
	public static final String COLUMN_GOODS_COUNT="goods_count";
	public static final String COLUMN_CP_ORDER_ID="cp_order_id";
	public static final String COLUMN_CREATE_TIME="create_time";
	public static final String COLUMN_STATUS="status";
	/**
	 * Only records the name and version; the file is opened or created on the first
	 * getWritableDatabase call.
	 */
	public OrderDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Update order status in database
	 * 
	 * @param orderId
	 * @param status
	 * @return number of updated rows, or -1 on error
	 */
	public int updateStatus(String orderId,int status) {
		try {
			// Bad input returns -1 before the database is touched, so -1 means bad input or an
			// exception, while 0 means no row matched.
			if(orderId==null || orderId.isEmpty()) {
				return -1;
			}

			Logger.logError("DBHelper.updateOrder() - ", orderId);

			ContentValues values = new ContentValues();
			// The literal "status" is the same column as COLUMN_STATUS; no other column changes.
			values.put("status",status);
			SQLiteDatabase db = getWritableDatabase();
			// Because order_id is unique in the schema, at most one row matches, so the result is
			// 0 or 1 unless an exception gives -1.
			int result = db.update(OrderDbHelper.TABLE_NAME, values, COLUMN_ORDER_ID + "=?",
					new String[] { orderId  });

			if (result > 0) {
				Logger.logError("DBHelper.updateOrder(...)" ,
						"update a record");
			}
			return result;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	/**
	 *  Insert order into database
	 * @param order
	 * @return id of the inserted row, or -1 if an error occurred
	 */
	public long insertOrder(OrderRecord order) {
		// Null orders and orders with an empty id return -1 without a write. db.insert also
		// returns -1 when the insert fails, for example on a duplicate order_id, so callers see
		// the same value for both cases.
		if(order!=null && !order.isOrderIdEmpty()) {
			try {
				SQLiteDatabase db = this.getWritableDatabase();
				return db.insert(TABLE_NAME, null, order.toContentValues());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return -1;
	}

	/**
	 * Returns the row for orderId, or null when there is none.
	 */
	public OrderRecord queryOrder(String orderId) {
		OrderRecord orderInfo = null;
		// a null id matches no row
		if (orderId == null) {
			return orderInfo;
		}
		SQLiteDatabase db = this.getWritableDatabase();

		final String DEFAULT_SORT_ORDER = COLUMN_CREATE_TIME + " desc";
		// The id is passed as a selection argument rather than joined into the SQL text.
		Cursor cursor = db.query(TABLE_NAME, null, COLUMN_ORDER_ID + "=?", new String[] { orderId }, null,
				null, DEFAULT_SORT_ORDER);
		// fromCursor returns null only past the last row, which the loop condition excludes, so
		// the first row is always taken; with order_id unique, there is at most one row.
		if (cursor.moveToFirst()) {
			// Iterate through the cursor until there's no more items
			while (!cursor.isAfterLast()) {
				orderInfo = OrderRecord.fromCursor(cursor);
				if (orderInfo != null) {
					Logger.logError("DBHelper.getAllOrders() - ", orderInfo.toString());
					break;
				}
				// Move to the next item.
				cursor.moveToNext();
			}
		}
		// close the cursor
		cursor.close();
		return orderInfo;
	}

	/**
	 * Returns every row as an OrderRecord, newest first, or an empty list when the table is empty.
	 */
	public ArrayList queryAllOrders() {
		ArrayList orderList = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();
		OrderRecord order = null;

		final String DEFAULT_SORT_ORDER = COLUMN_CREATE_TIME + " desc";
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null,
				null, DEFAULT_SORT_ORDER);
		if (cursor.moveToFirst()) {
			// Iterate through the cursor until there's no more items
			while (!cursor.isAfterLast()) {
				order = OrderRecord.fromCursor(cursor);
				if (order != null) {
					Logger.logError("DBHelper.getAllOrders() - ", order.toString());
					orderList.add(order);
				}
				// Move to the next item.
				cursor.moveToNext();
			}
		}
		// close the cursor
		cursor.close();
		return orderList;
	}
	/**
	 * Lists rows whose status is not 3, newest first, for the poll task.
	 */
	public ArrayList queryValidOrders(long recentMillis) {
		ArrayList orderList = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();
		OrderRecord order = null;

		final String DEFAULT_SORT_ORDER = COLUMN_CREATE_TIME + " desc";
		// The condition holds only numbers, so it is built as text with no selection arguments.
		String condition = COLUMN_STATUS + "!=" + 3;
		// Zero or a negative window drops the time limit. With a window of 3600000 at now =
		// 10000000, the condition adds create_time>6400000.
		if(recentMillis > 0) {
			condition += " AND " + COLUMN_CREATE_TIME + ">" + (System.currentTimeMillis()-recentMillis);
		}
		Cursor cursor = db.query(TABLE_NAME, null, condition, null, null,
				null, DEFAULT_SORT_ORDER);
		if (cursor.moveToFirst()) {
			// Iterate through the cursor until there's no more items
			while (!cursor.isAfterLast()) {
				order = OrderRecord.fromCursor(cursor);
				if (order != null) {
					Logger.logError("DBHelper.getAllValidAccounts() - ", order.toString());
					orderList.add(order);
				}
				// Move to the next item.
				cursor.moveToNext();
			}
		}
		// close the cursor
		cursor.close();
		return orderList;
	}

	/**
	 * Returns false for a null or empty id, or when no row matched.
	 */
	public boolean deleteOrder(String orderId) {
		if(orderId==null || "".equals(orderId)) {
			return false;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		return db.delete(TABLE_NAME, COLUMN_ORDER_ID+"=?", new String[] { orderId }) > 0;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the row key, and the unique order_id keeps one row per order. create_time holds
		// the millisecond value written by OrderRecord.toContentValues.
		db.execSQL("create table if not exists " + TABLE_NAME + " "
				+ "( _id integer primary key autoincrement , "
				+ COLUMN_ORDER_ID +" varchar(100) unique,"
				+ COLUMN_MONEY+" double,"
				+ COLUMN_USER_ID+" varchar(100),"
				+ COLUMN_SERVER_ID+" varchar(100),"
				+ COLUMN_ROLE_ID+" varchar(100),"
				+ COLUMN_PAYMENT_ID+" integer,"
				+ COLUMN_GOODS_ID+" varchar(100), "
				+ COLUMN_GOODS_NAME+" varchar(100), "
				+ COLUMN_GOODS_COUNT+" varchar(100), "
				+ COLUMN_CP_ORDER_ID+" varchar(100),"
				+ COLUMN_STATUS + " integer,"
				+ COLUMN_CREATE_TIME + " integer);");
	}
	/**
	 * Because the create statement uses "if not exists", an existing table and its rows are kept
	 * as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading database.
		onCreate(db);
	}
}
