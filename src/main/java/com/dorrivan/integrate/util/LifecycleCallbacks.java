/*
 * Adds each activity to an insertion-ordered set when it is created and removes it when it is
 * destroyed, so the set holds the activities still alive. closeAllActivity finishes them in
 * creation order. The instance sees activities only after it is registered as the application's
 * lifecycle callbacks.
 */
package com.dorrivan.integrate.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Tracks the open activities of the application, so that exit can finish them all.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	private static LifecycleCallbacks mInstance;

	/**
	 * LinkedHashSet keeps creation order and ignores a repeated add of the same activity.
	 */
	private final Set<Activity> mActivities = new LinkedHashSet<Activity>();

	public static LifecycleCallbacks getInstance() {
		if (mInstance == null) {
			mInstance = new LifecycleCallbacks();
		}
		return mInstance;
	}

	/** Finishes every open activity, the current one included. */
	public void closeAllActivity() {
		// Loops over a copy, so a removal made by onActivityDestroyed while finishing cannot
		// disturb the iteration.
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			activity.finish();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		mActivities.add(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		mActivities.remove(activity);
	}
}
