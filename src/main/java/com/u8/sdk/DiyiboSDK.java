/*
 * Singleton that connects the U8SDK framework to the third-party DYBSDK, forwarding lifecycle
 * events, login, switching, payment, logout, exit and role data, and turning third-party callbacks
 * into U8SDK result codes and events. initSDK must run first; it registers a lifecycle callback
 * whose onCreate starts the third-party init, and only a successful init unlocks login and
 * payment. A state value tracks progress, the last token is kept for the next login, and the zone
 * name from role data feeds payment requests.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.CustomerServiceParams;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameLogoutCallback;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.manager.DYBCsComponent;
import com.dorrivan.integrate.util.ConstantUtil;

import org.json.JSONObject;

public class DiyiboSDK{
	private static DiyiboSDK instance = null;
	
	/**
	 * Order matters: isInited and isLogined compare ordinals, so each later state counts as having
	 * reached every earlier one.
	 */
	enum SDKState{
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	}
	
	private SDKState state = SDKState.StateDefault;
	private Activity context;
	private boolean loginAfterInit = false;
	/**
	 * Set only by a successful third-party init; login refuses to run until then.
	 */
	private boolean isLoginInit = false;
	/**
	 * Read from the SDK params; only "1" enables on-screen toasts.
	 */
	private String isDebug;
	/**
	 * Taken from the last submitExtraData call and copied into payment requests; null until then.
	 */
	private String serverName;
	/**
	 * Set after a successful login or switch; cleared on logout, on a switch started from the
	 * third-party side, and when login consumes it.
	 */
	private String lastToken = null;
	
	private DiyiboSDK(){};
	public static DiyiboSDK getInstance(){
		if(instance==null){
			instance = new DiyiboSDK();
		}
		return instance;
	}
	
	private void parseSDKParams(SDKParams sdkParams){
		isDebug = sdkParams.getString("isDebug");
	}
	
	/**
	 * Stores the activity and marks the state as initing, but the third-party init only starts
	 * when U8SDK invokes the registered callback's onCreate.
	 */
	public void initSDK(Activity context)
	{
		this.context = context;
		SDKParams sdkParams = U8SDK.getInstance().getSDKParams();		
		parseSDKParams(sdkParams);
		state = SDKState.StateIniting;
		try
		{
			U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter(){

				@Override
				public void onCreate() {
					DYBSDK.initSDK(context, new GameInitCallBack() {
					    /**
					     * 初始化 SDK 成功
					     */
					    @Override
					    public void initSuccess() {
					    	// Success moves the state to inited, reports result code 1 to U8SDK
					    	// and unlocks login.
					    	state = SDKState.StateInited;
					 	    Toast("DYBSDK 初始化成功！");
					        U8SDK.getInstance().onResult(1, "");
					        isLoginInit = true;
					    }
	
					    /**
					     * 初始化 SDK 失败
					     */
					    @Override
					    public void initFail() {
				 	        // Failure only shows a toast: the state stays at initing, so isInited
				 	        // stays false and pay reports code 11.
				 	        Toast("DYBSDK 初始化失败，请退出重试！");
					    }
					});
					// getExtras returns null when the launching intent carries none, and that
					// value is passed on as is.
					Bundle bundle = context.getIntent().getExtras();
					DYBSDK.onCreate(bundle);
					// A switch started from the third-party side is reported to U8SDK as a logout
					// and drops the kept token, so the next login goes to the third party again.
					DYBSDK.switchListener(context,new SDKSwitchCallBack() {
						@Override
						public void doSwitch() {
					 	   Toast("DYBSDK 切换账号!");
				           U8SDK.getInstance().onLogout();
				           lastToken = null;
						}
					});
					
				}
				// This and the following overrides pass each activity event straight to the
				// third-party SDK.
				@Override
				public void onStart() {
					DYBSDK.onStart();
				}
	
				@Override
				public void onResume() {
					DYBSDK.onResume();
				}
	
				@Override
				public void onPause() {
					DYBSDK.onPause();
				}
	
				@Override
				public void onStop() {
					DYBSDK.onStop();
				}
	
				@Override
				public void onRestart() {
					DYBSDK.onRestart();
				}
	
				@Override
				public void onDestroy() {
					DYBSDK.onDestroy();
				}
	
				@Override
				public void onNewIntent(Intent intent) {
					DYBSDK.onNewIntent(intent);
				}
				
				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					DYBSDK.onActivityResult(requestCode, resultCode, data);
				}

				
				@Override
				public void onRequestPermissionsResult(int requestCode, String[] permissions,
						int[] grantResults) {
					DYBSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			});
		}
		catch(Exception e)
		{
			// A failure here is only logged, and the state stays at initing.
			U8SDK.getInstance().serverLogThrowable(e);
		}
	}

	/**
	 * Checks run in order: no network reports code 0 with a message, an unfinished init only shows
	 * a toast, and a kept token is handed back without contacting the third-party SDK.
	 */
	public void login(Activity context)
	{
		if(SDKTools.isNetworkAvailable(context)==false)
		{
			U8SDK.getInstance().onResult(0, "The network now is unavailable");
			return ;
		}
		if(!isLoginInit){
			Toast("wait SDK init done");
			return;
		}

		// StateLogin still counts as inited, so payment stays available while login is pending.
		state = SDKState.StateLogin;
		// reuse the token kept from the last switch or login, once
		if(lastToken != null){
            String token = lastToken;
            U8SDK.getInstance().onResult(4, "token="+token);
            U8SDK.getInstance().onLoginResult(token);
            lastToken = null;
            return;
        }
		DYBSDK.login(context,"",new GameLoginCallBack() {
		    /**
		     * 登录成功回调
		     */
		    @Override
		    public void loginSuccess(LoginResult loginResult) {
		     	 state = SDKState.StateLogined;
		     	Toast("登录账号成功！ ThirdAppId:" + loginResult.getThirdAppId()
		      		+ " ChannelName:" + loginResult.getChannelName()
		      		+ " SubChannel:" + loginResult.getAdvChannel()
		      );
		     	// If appId is not a number, Integer.valueOf throws, setSDKInfo is skipped and the
		     	// error is logged, but the token below is still delivered.
		     	try
		 		{
		 			U8SDK.getInstance().setPackageId(loginResult.getAdvChannel());
		 			U8SDK.getInstance().setAppID(Integer.valueOf(loginResult.getAppId()));
		 			setSDKInfo(loginResult);
		 		}
		 		catch(Exception e)
		 		{
		 			U8SDK.getInstance().serverLogThrowable(e);
		 		}
		     	String token = loginResult.getToken();
			    // Code 4 carries the token as token=<value>, alongside the login event.
			    U8SDK.getInstance().onResult(4, "token="+token);
			    U8SDK.getInstance().onLoginResult(token);
			   	lastToken = token;
		    }
	
		    /**
		     * 登录失败回调
		     */
		    @Override
		    public void loginFail() {
			    // Failure reports code 5 and a logout; the state stays at StateLogin.
			    Toast("登录账号失败！");
		        U8SDK.getInstance().onResult(5, "");
		        U8SDK.getInstance().onLogout();
		    }
		});
	}
	
	/**
	 * Copies the login result into U8SDK's shared channelInfo under fixed keys; a failing put is
	 * logged and the remaining keys are skipped.
	 */
	public void setSDKInfo(LoginResult loginResult){
		try
        {
            U8SDK.getInstance().channelInfo.put("thirdAppId", loginResult.getThirdAppId());
            U8SDK.getInstance().channelInfo.put("thirdAccoutId", loginResult.getThirdAccoutId());
            U8SDK.getInstance().channelInfo.put("subChannel", loginResult.getSubChannel());
            U8SDK.getInstance().channelInfo.put("advChannel", loginResult.getAdvChannel());
            U8SDK.getInstance().channelInfo.put("userId", loginResult.getUserId());
            U8SDK.getInstance().channelInfo.put("channelName", loginResult.getChannelName());
            U8SDK.getInstance().channelInfo.put("appId", loginResult.getAppId());
            U8SDK.getInstance().channelInfo.put("SDKVersionCode", U8SDK.getInstance().getSDKVersionCode());
        }
        catch(Exception e)
        {
            U8SDK.getInstance().serverLogThrowable(e);
        }
	}
	
	public void pay(Activity context, PayParams data)
	{
	    try
        {
			// Until init has succeeded, no order is sent and U8SDK gets code 11.
			if(isInited()) {
				com.dorrivan.integrate.bean.PayParams payParams = new com.dorrivan.integrate.bean.PayParams();
				Toast("setOrderId: " + data.getOrderID());
			    payParams.setOrderId(data.getOrderID());//订单号
			    payParams.setServerName(serverName);//区服名称
			    payParams.setServerId(data.getServerId());
			    payParams.setRoleId(data.getRoleId());
			    payParams.setRoleLevel(String.valueOf(data.getRoleLevel()));
			    payParams.setRoleName(data.getRoleName());
			    payParams.setExchangeRate(String.valueOf(data.getRatio()));
			    payParams.setRoleBalance("0");
			    payParams.setRoleVIPLevel(data.getVip());
			    payParams.setRoleParty(data.getCorpsName());
			    payParams.setMoney(String.valueOf(data.getPrice()));
			    // The U8 extension value is sent as the product id, and the product name also
			    // fills the description.
			    payParams.setProductId(data.getExtension());//扩展参数
			    payParams.setProductName(data.getProductName());//商品名称
			    payParams.setProductDesc(data.getProductName());//商品描述

				// Payment outcomes only produce toasts and log lines; nothing is reported back to
				// U8SDK here.
				DYBSDK.startPay(context, payParams, new GameNewPayCallBack() {
					/**
					 * 支付成功回调
					 */
					@Override
					public void paySuccess() {
						Toast("支付成功！");
					}
	
					/**
					 * 支付失败回调
					 */
					@Override
					public void payFail() {
						Toast("支付失败！");
					}
	
					/**
					 * 支付取消回调
					 */
					@Override
					public void payCancel() {
						Toast("取消支付！");
					}
					/**
					 * 支付单号
					 */
					@Override
					public void payTransactionId(String transactionId) {
						Toast(transactionId);
					}
				});
			
			}
			else {
				U8SDK.getInstance().onResult(11, "");
			}

        }
        catch(Exception e)
        {
            U8SDK.getInstance().serverLogThrowable(e);
        }
	}
	
	public void logout(Activity context)
	{
		Toast("logout调用成功！");
		// U8SDK hears of the logout only when the third-party SDK confirms it, which also drops
		// the kept token.
		DYBSDK.logout(context, new GameLogoutCallback() {
		    /**
		     * 注销成功回调
		     */
		    @Override
		    public void onLogout() {
		        Toast("logout onLogout调用成功！");
		        U8SDK.getInstance().onLogout();
		        lastToken = null;
		    }
		});
	}
	
	
	public void exit(Activity context)
	{
		Toast("exit调用成功！");
		// Confirming exit finishes the activity and ends the process; cancelling does nothing, so
		// the game keeps running.
		DYBSDK.exit(context, new GameExitCallBack() {
		    @Override
		    public void didExit() {
		        Toast("exit didExit调用成功！");
		        context.finish();
		        System.exit(0);
		    }
		    @Override
		    public void cancelExit() {
		
		    }
		});
	}
	
	public void onBackPressed(Activity context)
	{
		Toast("onBackPressed调用成功！");
		DYBSDK.onBackPressed();
	}
		
	public void switchLogin(Activity context)
	{
		// Unlike login, a successful switch updates only the package id and channel info, not the
		// app id or state, and raises onSwitchAccount instead of a login event.
		DYBSDK.switchAccount(context, new GameLoginCallBack() {
		    /**
		     * 登录成功回调
		     */
		    @Override
		    public void loginSuccess(LoginResult loginResult) {
		     	Toast("切换账号成功！ ThirdAppId:" + loginResult.getThirdAppId()
		      		+ " ChannelName:" + loginResult.getChannelName()
		      		+ " SubChannel:" + loginResult.getAdvChannel()
		      );
		      try
              {
                  U8SDK.getInstance().setPackageId(loginResult.getAdvChannel());
                  setSDKInfo(loginResult);
              }
              catch(Exception e)
              {
                  U8SDK.getInstance().serverLogThrowable(e);
              }
		      String token = loginResult.getToken();
		      U8SDK.getInstance().onResult(4, "token="+token);
		      U8SDK.getInstance().onSwitchAccount(token);
		      lastToken = token;
		    }
	
		    /**
		     * 登录失败回调
		     */
		    @Override
		    public void loginFail() {
		     	// A failed switch only shows a toast; U8SDK is not told.
		     	Toast("切换账号失败！");
		    }
		});
	}
	
	/**
	 * Always logs under tag myApp. The toast shows only in debug mode and is posted with
	 * runOnUiThread, so any thread may call this. isDebug is set in initSDK after context, so the
	 * toast branch never meets a null context.
	 */
	public void Toast(final String msg)
    {
		if("1".equals(isDebug)){
			context.runOnUiThread(new Runnable(){
		        @Override
		        public void run()
		        {
		            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		        }
		    });
		}
		Log.d("myApp",msg);
    }
	
	/**
	 * Maps role fields onto the third-party data call. getString throws on any missing key, which
	 * is logged and skips every later step, setData included.
	 */
	public void submitExtraData(JSONObject data)
	{
	    try
        {
			SubmitExtraDataParams params = new SubmitExtraDataParams();
			params.setRoleLevel(data.getString("roleLevel"));//角色等级
			params.setRoleId(data.getString("roleId"));//角色id
			params.setRoleName(data.getString("roleName"));//角色名称
			params.setRoleVIPLevel(data.getString("vipLevel"));//角色vip等级
			params.setRoleBalance(data.getString("moneyNum"));//角色余额
			params.setServerName(data.getString("zoneName"));//区服名称
			serverName = data.getString("zoneName");
			params.setServerId(data.getString("zoneId"));//区服id
			params.setSociety(data.getString("corpsName"));//帮派名称
			params.setrExInfo(data.getString("roleCreateTime"));//角色创建时间
			// levelUp, exit and register map to their own submit types. Any other value counts as
			// entering the game, the only case that also sends the recharge total to customer
			// service when it is supported.
			String type = data.getString("type");
			if("levelUp".equals(type)){
				params.setSubmitType(ConstantUtil.LEVEL_UP);
			}
			else if("exit".equals(type)){
				params.setSubmitType(ConstantUtil.EXIT);
			}
			else if("register".equals(type)){
				params.setSubmitType(ConstantUtil.CREATE_ROLE);
			}
			else
			{
				params.setSubmitType(ConstantUtil.ENTER_GAME);
				if(isSupportService()){
					DYBCsComponent.getInstance().setHistoricalTotalRecharg(data.getString("chargeNum"));//历史充值总额
				}
			}
			// The toast reads chargeNum for every type, so without that key setData is never
			// reached.
			Toast("设置数据  zoneName:" + data.getString("zoneName")
				      + " corpsName:" + data.getString("corpsName")
				      + " chargeNum: " + data.getString("chargeNum"));
			DYBSDK.setData(context, params, new GameSetDataBack() {
			    /**
			      * 设置数据成功回调
			      */
			     @Override
			     public void setDataSuccess() {
			
			     }

			     /**
			      * 设置数据失败回调
			      */
			     @Override
			     public void setDataFail() {
			
			     }
			});
		}
		catch (Exception e)
            {
                U8SDK.getInstance().serverLogThrowable(e);
            }
	}
	
	/**
	 * True for StateInited, StateLogin and StateLogined; for example, StateLogin's ordinal 3 is at
	 * least StateInited's 2.
	 */
	public boolean isInited(){
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}
	
	public boolean isLogined(){
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}
	
	public boolean isSupportService(){
		return DYBCsComponent.getInstance().isSupport();
	}
	
	public boolean isSupportSVip(){
		return DYBCsComponent.getInstance().isSvip();
	}
	
	/**
	 * Builds customer-service parameters from role data: entryType xuanfu gives position 1, svip
	 * gives 3, and any other value gives 2. A missing key throws before the page opens and is only
	 * logged.
	 */
	public void openServicePage(JSONObject data){
		try
		{
			CustomerServiceParams csParams = new CustomerServiceParams();
			csParams.setRoleLevel(data.getString("roleLevel"));//角色等级
			csParams.setRoleId(data.getString("roleId"));//角色id
			csParams.setRoleName(data.getString("roleName"));//角色名称
			csParams.setRoleVipLevel(data.getString("vipLevel"));//角色vip等级
			csParams.setServerName(data.getString("zoneName"));//区服名称
			csParams.setServerId(data.getString("zoneId"));//区服id
			csParams.setTotalRecharg(data.getString("chargeNum"));//用户累计充值金额
			String type = data.getString("entryType");
			if(type.equals("xuanfu")){
				csParams.setPosition(1);
			}else if(type.equals("svip")){
				csParams.setPosition(3);
			}else{
				csParams.setPosition(2);
			}

			DYBCsComponent.getInstance().openServicePage(this.context,csParams);
			Toast("打开客服界面  roleName:" + data.getString("roleName")
				      + " roleLevel:" + data.getString("roleLevel")
				      + " chargeNum: " + data.getString("chargeNum"));
		}
        catch (Exception e)
        {
            U8SDK.getInstance().serverLogThrowable(e);
        }
	}
}
