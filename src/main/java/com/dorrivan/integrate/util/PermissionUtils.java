/*
 * Checks Android runtime permissions and asks for missing ones, one permission per request.
 * checkPermission answers from the current grant state and may fire a request, while the outcome
 * arrives later through the activity's permission callback. Results saved with
 * addUnnoticedPermission are queued in mUnnoticedPermissions, and noticedPermission replays them
 * to DYBSDK.onRequestPermissionsResult in the order they were saved.
 */
package com.dorrivan.integrate.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.PermissionBean;

import java.util.ArrayList;

public class PermissionUtils {
	
	/**
	 * Request codes come back unchanged in the permission result. REQUEST_READ_PHONE_STATE is 88,
	 * outside the 101 to 108 run of the others.
	 */
	public static final int REQUEST_LOCATION = 101;
	/** 当用户同意权限后的回调中，requestCode为该方法的param*/
	public static final int REQUEST_EXTERNAL_STORAGE = 102;
	/** 当用户同意权限后的回调中，requestCode为该方法的param*/
	public static final int REQUEST_CALL_PHONE = 103;
	/** 当用户同意权限后的回调中，requestCode为该方法的param*/
	public static final int REQUEST_CAMERA = 104;
	public static final int REQUEST_READ_CONTACTS = 105;
	public static final int REQUEST_RECORD_AUDIO = 106;
    /** 当用户同意权限后的回调中，requestCode为该方法的param*/
    public static final int REQUEST_READ_PHONE_STATE = 88;
	/** 记录申请多个权限返回的 requestcode*/
	public static final int REQUEST_MORE_PERMISSIONS_CODE_VIDEO = 108;
	/** 暂存尚未回调的权限申请结果*/
	public static ArrayList<PermissionBean> mUnnoticedPermissions;
	
	/**
	 * checkAllPermissionAndRequest walks this array in order, so the order decides which missing
	 * permission is asked for first.
	 */
	public static final String[] PERMISSIONS = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.READ_LOGS,
			Manifest.permission.SYSTEM_ALERT_WINDOW,
			Manifest.permission.READ_CONTACTS,
			Manifest.permission.CAMERA,
			Manifest.permission.CHANGE_NETWORK_STATE,
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.WAKE_LOCK,
			Manifest.permission.WRITE_SETTINGS,
			Manifest.permission.RECEIVE_BOOT_COMPLETED};
	
	
	
	/**
	 * 检查权限，未授权且允许申请时自动申请
	 */
	public static boolean checkPermission(Context context, String permission) {
		// 先判断是否是6.0以上手机
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			// LOLLIPOP_MR1 is API 22, so below API 23 every permission counts as granted without a
			// check.
			Log.i(ConstantUtil.TAG,"sdk version less then 23 permission acquires permissions by default");
			return true;
		}



		if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
			Log.i(ConstantUtil.TAG,"sdk has permission: "+permission);
			return true;
		} else {
			Log.i(ConstantUtil.TAG,"sdk don't have permission: "+permission);
			//未授权的时候才需要处理
			//查询一次是否允许申请权限
			SharedPreferences preferences = context.getSharedPreferences("TAN", Context.MODE_PRIVATE);
			// Reads the canRequestPermission flag from the TAN preferences, defaulting to true
			// when it has never been stored.
			boolean canRequestPermission = preferences.getBoolean("canRequestPermission",true);
			// When requesting, context is cast to Activity, so a non-Activity context throws
			// ClassCastException here. The request code is REQUEST_READ_PHONE_STATE whatever the
			// permission.
			if(canRequestPermission){
				//直接尝试去申请权限
				requestPermissions((Activity) context,permission, REQUEST_READ_PHONE_STATE);
				Log.i(ConstantUtil.TAG,"auto request permission: "+permission);
			}else{
				Log.i(ConstantUtil.TAG,"already request permission: READ_PHONE_STATE");
			}

			// Returns false even after a request is sent, since the user's answer only arrives
			// later through the callback.
			return false;
		}
	}

	/**
	 * Stops at the first permission that checkPermission reports missing and requests it with the
	 * caller's requestCode, so each call asks for at most one permission. Below API 23 nothing is
	 * requested.
	 */
	public static void checkAllPermissionAndRequest(Activity activity,int requestCode) {
		for (String permission : PERMISSIONS) {
			if (!checkPermission(activity,permission)) {
				requestPermissions(activity,permission,requestCode);

				return;
			}
		}
	}

	public static void requestPermissions(Activity activity,String permission, int requestCode) {

		ActivityCompat.requestPermissions(activity,
									   new String[]{permission},
									   requestCode);
	}

	public static void requestPermissions(Activity activity,String[] permissions, int requestCode) {
		ActivityCompat.requestPermissions(activity,
									   permissions,
									   requestCode);
	}


	/**
	 * 将申请权限的返回结果保存起来，稍后再进行回调
	 */
	public static void addUnnoticedPermission(PermissionBean request) {
		// The list is created on first use, and null requests are dropped.
		if (mUnnoticedPermissions == null) {
			mUnnoticedPermissions = new ArrayList<PermissionBean>();
		}
		if (request != null) {
			Log.i(ConstantUtil.TAG,"callback is null , save Permission info: "+request.toString());
			mUnnoticedPermissions.add(request);
		}
		
	}
	
	/**
	 * 回调暂存的权限申请结果，然后清空
	 */
	public static void noticedPermission() {
		// Replays saved results oldest first, then clears the list but keeps it allocated.
		if (mUnnoticedPermissions != null && mUnnoticedPermissions.size() > 0) {
			Log.i(ConstantUtil.TAG,"notice Permission info size： "+mUnnoticedPermissions.size());
			for (PermissionBean request : mUnnoticedPermissions) {
				DYBSDK.onRequestPermissionsResult(request.requestCode,request.permissions, request.grantResults);
			}
			mUnnoticedPermissions.clear();
		}
	}
}
