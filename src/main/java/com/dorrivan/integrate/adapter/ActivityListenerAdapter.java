package com.dorrivan.integrate.adapter;

import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the game activity's calls that DYBSDK forwards. Every method does nothing unless
 * overridden.
 */
public class ActivityListenerAdapter {

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void onBackPressed() {
	}
}
