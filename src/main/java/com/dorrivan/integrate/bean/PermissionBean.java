package com.dorrivan.integrate.bean;

import java.util.Arrays;

/**
 * A permission request result kept by PermissionUtils until an activity listener is set.
 */
public class PermissionBean {

	public int requestCode;
	public String[] permissions;
	public int[] grantResults;

	public PermissionBean(int requestCode, String[] permissions, int[] grantResults) {
		this.requestCode = requestCode;
		this.permissions = permissions;
		this.grantResults = grantResults;
	}

	@Override
	public String toString() {
		return "PermissionBean{requestCode=" + requestCode + ", permissions=" + Arrays.toString(permissions)
				+ ", grantResults=" + Arrays.toString(grantResults) + "}";
	}
}
