/*
 * Holds one record of the encrypted account file in mutable public fields. compareTo orders
 * records by lastLoginTime ascending, which Collections.sort uses in AccountFileStore. Both filled
 * constructors lower-case the name, so a null username throws NullPointerException.
 */
package com.cyvalio.sdk.request;

public class LocalAccount implements Comparable {
	public String username = "";
	public String password = "";
	/**
	 * valid 1 and userType 1 are the defaults a parsed record keeps when the file omits those
	 * fields.
	 */
	public int valid = 1;
	public int userType = 1;
	public long lastLoginTime = 0;
	public String thirdToken = "";

	public LocalAccount() {
		
	}
	
	/**
	 * This constructor leaves lastLoginTime at 0.
	 */
	public LocalAccount(String username,String password, int valid, int userType, String thirdToken) {
		this.username = username.toLowerCase();
		this.password = password;
		this.valid = valid;
		this.userType = userType;
		this.thirdToken = thirdToken;
	}
	
	/**
	 * 创建 LocalAccount 对象
	 * @param username 账号，小写
	 * @param valid 账号状态，1 表示有效
	 * @param userType 用户类型
	 */
	public LocalAccount(String username, String password, int valid, long lastLoginTime, int userType, String thirdToken) {
		this.username = username.toLowerCase();
		this.password = password;
		this.valid = valid;
		this.lastLoginTime = lastLoginTime;
		this.userType = userType;
		this.thirdToken = thirdToken;
	}

	/**
	 * Compares with explicit branches instead of subtracting two longs, because casting that
	 * difference to int could overflow and give the wrong sign.
	 */
	public int compareLastLoginTime(LocalAccount other) {
		if (this.lastLoginTime < other.lastLoginTime) {
			return -1;
		} else if (this.lastLoginTime == other.lastLoginTime) {
			return 0;
		} else {
			return 1;
		}

	}

	@Override
	public int compareTo(Object other) {
		// An argument that is not a LocalAccount throws ClassCastException.
		return compareLastLoginTime((LocalAccount) other);
	}

	@Override
	public String toString() {
		return "username=" + username + ",password=" + password + ",valid=" + valid + ",last_login_time=" + lastLoginTime + ",userType=" + userType + ",thirdToken=" + thirdToken;
	}
	
	/**
	 * A record counts as empty when its name is empty, or when userType is 1 and its password is
	 * empty. For example, userType 2 with password "" is not empty.
	 */
	public boolean isEmpty() {
		boolean result = false;
		
		if ("".equals(username)) {
			result = true;
		} else {
			if (userType == 1 && "".equals(password)) {
				result = true;
			}
		}
		return result;
	}
}
