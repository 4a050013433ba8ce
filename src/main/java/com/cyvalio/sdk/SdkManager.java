/*
 * Public entry point of the SDK for the game. It is a lazily created singleton, and each method
 * passes its arguments straight to the SdkFacade singleton, adding no checks or state of its own.
 */
package com.cyvalio.sdk;

import android.app.Activity;
import android.content.Context;

import com.cyvalio.sdk.entity.OrderInfo;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.listener.PayResultListener;

public class SdkManager {
	/** 单例*/
	private SdkManager(){}

	public static synchronized SdkManager getInstance() {
		if (null == instance){
			instance = new SdkManager();
		}
		return instance;
	}


	private static SdkManager instance = null;
	public void init(Activity activity,String uid){
		SdkFacade.getInstance().init(activity,uid);
	}
	public boolean isUseFast(Activity activity){
		return SdkFacade.getInstance().isUseFast(activity);
	}
	public void login(Activity activity,String link,String from,String uid){
		SdkFacade.getInstance().login(activity,link,from,uid);
	}
	public void pay(Activity activity,OrderInfo order, RoleInfo roleInfo, PayResultListener listener) {
		SdkFacade.getInstance().pay(activity,order,roleInfo,listener);
	}
	/**
	 * gameServerId becomes SdkFacade's serverInfo. The call returns before the report is sent,
	 * because SdkFacade runs it on a new thread.
	 */
	public void setGameRoleInfo(Context context,RoleInfo roleInfo,String gameServerId) {
		SdkFacade.getInstance().setGameRoleInfo(context,roleInfo,gameServerId);
	}
}
