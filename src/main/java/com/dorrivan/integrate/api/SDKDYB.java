package com.dorrivan.integrate.api;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.util.PermissionUtils;

/**
 * Holds the activity listener that DYBSDK forwards the game activity's calls to.
 */
public class SDKDYB {

	private static SDKDYB mInstance;

	private ActivityListenerAdapter mActivityCallback;

	public static SDKDYB getInstance() {
		if (mInstance == null) {
			mInstance = new SDKDYB();
		}
		return mInstance;
	}

	/**
	 * Sets the listener, then hands it the permission results kept while there was none.
	 */
	public void setActivityCallback(ActivityListenerAdapter callback) {
		mActivityCallback = callback;
		PermissionUtils.noticedPermission();
	}

	/** The listener set last, null before. */
	public ActivityListenerAdapter getActivityCallback() {
		return mActivityCallback;
	}
}
