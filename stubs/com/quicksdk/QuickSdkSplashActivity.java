// Stand-in for the outside channel aggregation SDK: the splash screen a launcher activity extends.
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class QuickSdkSplashActivity extends Activity {

	/** Shows getBackgroundColor() and calls onSplashStop() after a second. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundColor(getBackgroundColor());
		setContentView(view);
		new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, 1000);
	}

	public abstract int getBackgroundColor();

	public abstract void onSplashStop();
}
