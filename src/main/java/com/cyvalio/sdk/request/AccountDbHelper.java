/*
 * Stores the SDK's saved accounts in one SQLite table, which SQLiteOpenHelper creates and upgrades
 * through onCreate and onUpgrade. Lookup, update, invalidate and delete all match on user_name.
 * The stored value there is CryptoProvider.encodeName applied to the lower-cased name, so callers
 * pass the plain name and each of these methods repeats that transformation before querying. Rows
 * become UserAccount objects through UserAccount.fromCursor, and UserAccount.toContentValues
 * produces the column values for insert and update. Both list queries return the newest login
 * first.
 */
package com.cyvalio.sdk.request;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.device.CryptoProvider;

import java.util.ArrayList;

public class AccountDbHelper extends SQLiteOpenHelper {

	public static final String TABLE_ACCOUNT = "mqaw_sdk_account";
	public static final String COLUMN_USER_ID = "user_id";
	public static final String COLUMN_USER_NAME = "user_name";
	public static final String COLUMN_PASSWORD = "user_password";
	public static final String COLUMN_IS_VALID = "is_valid";
	public static final String COLUMN_IS_FASTREG = "is_fastreg";
	public static final String COLUMN_AUTO_LOGIN = "auto_login";
	public static final String COLUMN_LAST_LOGIN_TIME = "last_login_time";
	public static final String COLUMN_USER_TYPE = "user_type";
	public static final String COLUMN_THIRD_TOKEN = "third_token";
	private static final String DB_NAME = "mqaw_sdk_db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which here only reruns onCreate.
	 */
	private static final int DB_VERSION = 12;

	public AccountDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	

	/**
	 * 检查表中是否已存在该列
	 */
	private boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
		// Checks whether the column name appears anywhere in the table's stored CREATE text in
		// sqlite_master, not in per-column metadata. A query failure is logged and the column is
		// reported as absent.
		boolean exist = false;
		Cursor cursor = null;
		try {
			// ？代表第一个和第二个参数
			String queryStr = "select * from sqlite_master where name = ? and sql like ?";  
			// The column name is wrapped in LIKE wildcards; for example, third_token becomes
			// %third_token%.
			cursor = db.rawQuery(queryStr, new String[]{tableName, "%" + columnName + "%"});
			if (null != cursor && cursor.moveToFirst()) {
				exist = true;
			}
		} catch (Exception e) {
			Logger.logError("checkColumnExists..." + e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return exist;
	}

	/**
	 * Invalidate a account 根据username，在表mqaw_sdk_account中将该账号valid置0
	 * 
	 * @param userName
	 *            the user name
	 * @return The number of rows affected
	 */
	public int invalidateAccount(String userName) {

		// -1 means the input was rejected or the update threw. This is distinct from 0, which
		// means no row had that name.
		int affectedRows = -1;

		if (userName == null || "".equals(userName)) {
			return affectedRows;
		}

		try {

			// Matching uses the same encoded lower-case form as the other lookups, so "Alice" and
			// "alice" reach the same row.
			userName = CryptoProvider.encodeName(userName.toLowerCase());

			ContentValues deleteCon = new ContentValues();

			// The row is kept and only flagged with is_valid 0. getAllAccounts still returns it,
			// while getValidAccounts leaves it out.
			deleteCon.put(COLUMN_IS_VALID, 0);

			SQLiteDatabase writableDB = getWritableDatabase();

			affectedRows = writableDB.update(TABLE_ACCOUNT, deleteCon,
					COLUMN_USER_NAME + "=?", new String[] { userName });

		} catch (Exception e) {
			e.printStackTrace();
		}
		return affectedRows;

	}

	/**
	 * 从表mqaw_sdk_account中获取所有account
	 * 
	 * @return accounts
	 * */
	public ArrayList getAllAccounts() {
		ArrayList accounts = new ArrayList();

		// There is no try block here, so exceptions from opening or querying the database reach
		// the caller.
		SQLiteDatabase database = getWritableDatabase();

		Cursor cursor = database.query(TABLE_ACCOUNT, null, null, null, null,
				null, COLUMN_LAST_LOGIN_TIME + " desc");

		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				// A row for which fromCursor returns null is skipped and does not appear in the
				// list.
				UserAccount account = UserAccount.fromCursor(cursor);
				if (account != null) {
					Logger.logWithTag("DBHelper.getAllAccounts() - ", account.toString());
					accounts.add(account);
				}

				cursor.moveToNext();
			}
		}
		cursor.close();
		return accounts;

	}

	/**
	 * 从表mqaw_sdk_account中查看传入account是否存在
	 * 
	 * @return true 如果传入的acccount相应的值在表mqaw_sdk_account中存在，
	 */
	public boolean hasAccount(UserAccount account) {
		boolean found = false;

		if (account == null) {
			return found;
		}

		// An incomplete account is reported as absent without querying the table.
		if (account.isIncomplete()) {
			return found;
		}

		String userName = CryptoProvider.encodeName(account.userName.toLowerCase());

		SQLiteDatabase database = getWritableDatabase();

		Cursor cursor = database.query(TABLE_ACCOUNT, null, COLUMN_USER_NAME
				+ "=?", new String[] { userName }, null, null, null);

		// Any count of one or more counts as found, so duplicate rows for a name are not
		// distinguished.
		if (cursor.getCount() < 1) {
			found = false;
			Logger.logWithTag("isAccountPresent(...) - ", "false");
		} else {
			found = true;
			Logger.logWithTag("isAccountPresent(...) - ", "true");
		}
		cursor.close();
		return found;
	}

	/**
	 * 更新数据库中某个用户的信息
	 * 
	 * @return int the number of rows which was updated
	 */
	public int updateAccount(UserAccount account) {

		if (account == null) {
			return -1;
		}

		if (account.isIncomplete()) {
			return -1;
		}

		try {
			Logger.logWithTag("DBHelper.updateAccount() - ", account.toString());

			String userName = CryptoProvider.encodeName(account.userName.toLowerCase());

			SQLiteDatabase database = getWritableDatabase();

			// Writes the toContentValues columns into every row with that encoded name. A result
			// of 0 means no row matched and nothing was written.
			int affectedCount = database.update(TABLE_ACCOUNT,
					account.toContentValues(), COLUMN_USER_NAME + "=?",
					new String[] { userName });

			if (affectedCount > 0) {
				Logger.logWithTag("DBHelper.updateAccount(...)", "update a record");
			}

			return affectedCount;
		} catch (Exception e) {
			e.printStackTrace();

			return -1;
		}
	}

	/**
	 * 删除本地所有用户信息
	 */
	public boolean deleteAllAccounts() {
		boolean found = false;

		SQLiteDatabase database = getWritableDatabase();

		// A null where clause removes every row. The result is true only when at least one row was
		// deleted.
		int affectRows = database.delete(TABLE_ACCOUNT, null, null);

		if (affectRows > 0) {
			found = true;
		}
		return found;
	}

	/**
	 * 向表mqaw_sdk_account中插入记录
	 * 
	 * @return long 若insert成功，返回long值；否则返回-1
	 */
	public long insertAccount(UserAccount account) {
		long insertRowID = -1;

		if (account == null) {
			return insertRowID;
		}

		if (account.isIncomplete()) {
			return insertRowID;
		}

		try {

			SQLiteDatabase database = getWritableDatabase();
			// There is no duplicate check here, and the schema has no unique constraint on
			// user_name, so inserting an existing name adds a second row.
			insertRowID = database.insert(TABLE_ACCOUNT, null,
					account.toContentValues());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return insertRowID;

	}

	/**
	 * 返回valid=1的所有的acoount
	 * 
	 * @return accounts
	 * */
	public ArrayList getValidAccounts() {
		ArrayList result = new ArrayList();

		SQLiteDatabase writableDB = getWritableDatabase();

		// Keeps only accounts whose is_valid flag is exactly 1, which excludes rows cleared by
		// invalidateAccount.
		Cursor cursor = writableDB.query(TABLE_ACCOUNT, null, "is_valid=1", null,
				null, null, "last_login_time desc");

		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				UserAccount account = UserAccount.fromCursor(cursor);
				if (account != null) {
					Logger.logWithTag("DBHelper.getAllValidAccounts() - ", account.toString());
					result.add(account);
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * 在表mqaw_sdk_account中删除传入account所对应的记录
	 * 
	 * @return 是否删除了记录
	 */
	public boolean deleteAccount(String account) {
		boolean found = false;

		if (account == null || "".equals(account)) {
			return found;
		}

		String userName = CryptoProvider.encodeName(account.toLowerCase());

		SQLiteDatabase writableDB = getWritableDatabase();

		int affectRows = writableDB.delete(TABLE_ACCOUNT,
				COLUMN_USER_NAME + "=?", new String[] { userName });

		if (affectRows > 0) {
			found = true;
		}
		return found;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// "if not exists" makes this statement do nothing when the table is already there, which
		// lets onUpgrade call it again.
		String createTableSql = "create table if not exists "
				+ TABLE_ACCOUNT
				+ " ( _id integer primary key autoincrement , user_id varchar(100),user_name varchar(100),user_password varchar(100),third_token varchar(500),"
				+ "is_valid integer, auto_login integer, user_type integer, last_login_time integer, is_fastreg integer);";
		db.execSQL(createTableSql);
		
		// Adds these columns only when they are missing, for a table that already existed without
		// them. On a freshly created table both checks find the column and skip the ALTER.
		if (!columnExists(db, TABLE_ACCOUNT, COLUMN_THIRD_TOKEN)) {
			db.execSQL("ALTER TABLE " + TABLE_ACCOUNT + " ADD  "
					+ COLUMN_THIRD_TOKEN + " varchar(500);");
		}
		
		if (!columnExists(db, TABLE_ACCOUNT, COLUMN_USER_TYPE)) {
			db.execSQL("ALTER TABLE " + TABLE_ACCOUNT + " ADD  "
					+ COLUMN_USER_TYPE + " integer;");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {

		// Reruns the creation path, which only adds a missing table or missing columns, so
		// existing rows are kept; oldVersion and newVersion are not consulted.
		onCreate(db);
	}
}
