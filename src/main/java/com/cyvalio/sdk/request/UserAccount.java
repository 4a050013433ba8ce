/*
 * Holds one locally saved login account and converts it to and from database rows. fromCursor
 * reads the row the cursor currently points at, decrypting the user name and password through
 * CryptoProvider, and toContentValues encrypts them again for writing. The user ID and third-party
 * token are stored without encryption, and field defaults fill in for the optional columns a
 * cursor may lack.
 */
package com.cyvalio.sdk.request;

import android.content.ContentValues;
import android.database.Cursor;

import com.cyvalio.sdk.device.CryptoProvider;
import com.cyvalio.sdk.device.StringUtils;

/**
 * 本地保存的账号记录
 */
public class UserAccount {

    public String userId = "";
    public String userName = "";
    public String password = "";
    public int userType = 1;
    public String thirdToken = "";
    public int isValid = 1;
    public int isFastReg = 0;
    public int autoLogin = 1;
    /**
     * 0 means not set; toContentValues writes the current time in its place.
     */
    public long lastLoginTime = 0l;

    /**
     * Reads only the current row and does not move the cursor, so the caller positions it first.
     * The do/while(true) runs once, and break lets it return null for a null or exhausted cursor.
     * user_type and third_token are read only when getColumnIndex finds them (it returns -1
     * otherwise), keeping the defaults 1 and empty; the other columns are expected to exist.
     */
    public static UserAccount fromCursor(Cursor cursor) {
        UserAccount account = null;
        do {
            if (cursor == null || cursor.isAfterLast()) {
                break;
            }

            account = new UserAccount();
            account.userId = cursor.getString(cursor.getColumnIndex("user_id"));
            account.userName = CryptoProvider.decrypt(cursor.getString(cursor.getColumnIndex("user_name")));
            account.password = CryptoProvider.decrypt(cursor.getString(cursor.getColumnIndex("user_password")));
            if (cursor.getColumnIndex("user_type") >= 0) {
                account.userType = cursor.getInt(cursor.getColumnIndex("user_type"));
            }
            // An empty password, or the text "null" once trimmed (for example " null "), becomes
            // the empty string, which isIncomplete then treats as missing.
            if (StringUtils.isEmpty(account.password)) {
                account.password = "";
            } else if (account.password.trim().equals("null")) {
                account.password = "";
            }
            if (cursor.getColumnIndex("third_token") >= 0) {
                account.thirdToken = cursor.getString(cursor.getColumnIndex("third_token"));
                if (StringUtils.isEmpty(account.thirdToken)) {
                    account.thirdToken = "";
                } else if (account.thirdToken.trim().equals("null")) {
                    account.thirdToken = "";
                }
            }
            account.isValid = cursor.getInt(cursor.getColumnIndex("is_valid"));
            account.isFastReg = cursor.getInt(cursor.getColumnIndex("is_fastreg"));
            account.autoLogin = cursor.getInt(cursor.getColumnIndex("auto_login"));
            account.lastLoginTime = cursor.getLong(cursor.getColumnIndex("last_login_time"));
            break;
        } while (true);

        return account;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // An empty userId or thirdToken is left out of the values rather than written as an empty
        // string.
        if (!StringUtils.isEmpty(this.userId)) {
            values.put("user_id", this.userId);
        }
        // The user name is lower-cased before encryption, so "Player1" is saved as the encryption
        // of "player1".
        values.put("user_name", CryptoProvider.encrypt(this.userName.toLowerCase()));
        values.put("user_password", CryptoProvider.encrypt(this.password));
        if (!StringUtils.isEmpty(this.thirdToken)) {
            values.put("third_token", this.thirdToken);
        }
        values.put("is_valid", this.isValid);
        values.put("user_type", this.userType);
        values.put("auto_login", this.autoLogin);
        // The substitution affects only the values; the lastLoginTime field itself stays 0.
        values.put("last_login_time", this.lastLoginTime == 0L ? System.currentTimeMillis() : this.lastLoginTime);
        values.put("is_fastreg", this.isFastReg);
        return values;
    }

    /**
     * A null field does not count as incomplete, because "".equals(null) is false.
     */
    public boolean isIncomplete() {
        return "".equals(userName) || "".equals(password);
    }

    @Override
    public String toString() {
        return "user_id=" + userId + " user_name=" + userName + " user_password=" + password + " auto_login="
                + autoLogin + " is_valid=" + isValid + " user_type=" + userType + " third_token=" + thirdToken
                + " last_login_time=" + lastLoginTime + "\n";
    }
}
