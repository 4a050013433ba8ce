// Stand-in for the host framework (U8SDK) that loads the plug-in: its array helper.
package com.u8.sdk.utils;

public class Arrays {
	public static boolean contain(String[] array, String value) {
		return java.util.Arrays.asList(array).contains(value);
	}
}
