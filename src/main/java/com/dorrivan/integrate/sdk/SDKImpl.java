/*
 * Connects QuickSDK to the game. initSDK reads the product code, key and app id from config. Then,
 * on the UI thread, it registers notifiers for init, login, logout, account switch, payment and
 * exit, plus an activity callback that forwards lifecycle events to Sdk. Initialisation starts
 * from that callback's onCreate, or from login if init has not yet succeeded. A failed init is
 * retried up to three times. Several fields are shared between calls and callbacks: mPayParams is
 * written by pay and read by the pay notifier; mRoleCreateTime is written by setData and read by
 * both pay paths; mIsHuawei, mQkUid and mQkChannelId are set at login and read by the report
 * calls.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.integrate.adapter.ActivityListenerAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.ConstantUtil;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKImpl {

	private static SDKImpl mInstance;

	public static  String TAG = "DYB_QUICK";

	private String mProductCode;
	private String mProductKey;
	private String mMqwAppId;

	private Activity mActivity;

	private boolean mInited;

	/** Init failures retried so far; past MAX_INIT_RETRIES only a login starts init again. */
	private int mInitRetries;
	/**
	 * With 3, the post-increment test in the init failure handler passes for counts 0, 1 and 2, so
	 * a fourth failure is not retried.
	 */
	private static final int MAX_INIT_RETRIES = 3;

	public static SDKImpl getInstance() {
		if (mInstance == null) {
			mInstance = new SDKImpl();
		}
		return mInstance;
	}

	/**
	 * The parameters must be parsed before the notifiers and the onCreate hook are registered,
	 * because initQuick reads the product code, key and app id from fields.
	 */
	public void initSDK(final Activity context, final SDKConfigData params) {
		mActivity = context;

		parseSDKParams(params);

		context.runOnUiThread(new Runnable() {
			public void run() {
				initSDK(context);
			}
		});
	}

	private void parseSDKParams(SDKConfigData params) {
		mProductCode = params.getValue("ProductCode");
		mProductKey = params.getValue("ProductKey");
		// An empty value here leaves MiQuWanPlugin inactive, so every purchase then goes to
		// QuickSDK.
		mMqwAppId = params.getValue("MQW_APP_ID");
	}

	/**
	 * Only registers callbacks; the SDK is actually initialised later by initQuick, from the
	 * onCreate hook, a failure retry or login.
	 */
	public void initSDK(final Activity context) {

		// 添加初始化回调
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				System.out.println(TAG + " 初始化成功");
				SDKHelper.initSuccess();
				// login checks this flag; until it is set, login starts initialisation instead of
				// opening the login screen.
				mInited = true;
			}

			@Override
			public void onFailed(String code, String msg) {
				System.out.println(TAG + " 初始化失败 " + code);
				SDKHelper.initFail();
				mInited = false;
				// Example: the first failure tests 0 < 3 and retries, and the fourth tests 3 < 3
				// and stops. Only a later login call starts init again.
				if (mInitRetries++ < MAX_INIT_RETRIES) {
					initQuick(context);
				}
			}
		});

		// 设置登录回调
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {

				String uid = userInfo.getUID(); // 获取渠道用户ID，游戏开发商可以根据决定是否使用
				String token = userInfo.getToken();// 校验token有效性的参数
				System.out.println("qk login success");
				int channelId = Extend.getInstance().getChannelType();
				// The uid is kept for the later login and payment reports made through
				// HuaweiReportApi.
				mQkUid = uid;
				onQuickLoginSuccess(context, uid, token, channelId);
				MiQuWanPlugin.getInstance().login(uid,userInfo.getUserName());
				System.out.println("qk login success  channelId: " + channelId);


				// Channel type 24 sets mIsHuawei and requests extension function 500. Any other
				// channel clears the flag, which turns off the reports in pay and setData.
				if (channelId == 24) {
					System.out.println("获取华为广告数据开始...");
					mIsHuawei = true;
					Extend.getInstance().callFunctionWithParamsCallBack(context, 500, new BaseCallBack() {

						@Override
						public void onSuccess(Object... objs) {
							System.out.println("获取华为广告数据成功");
							if (objs != null && (objs[0] instanceof String)) {
								System.out.println("广告数据: " + objs[0]);
								try {
									JSONObject jsonObject = new JSONObject(objs[0].toString());
									// optString returns an empty string when the key is missing,
									// so the isEmpty check then skips the login report.
									mQkChannelId = jsonObject.optString("channelInfo");
									if (!TextUtils.isEmpty(mQkChannelId)) {
										HuaweiReportApi.getIntance(context).loginReport(mQkUid, mQkChannelId);
									}
								} catch (JSONException e) {
									System.out.println("获取华为广告数据获取异常: " + e.getMessage());
								}
							} else {
								System.out.println("华为广告数据为空");
							}
						}

						@Override
						public void onFailed(Object... objs) {
							System.out.println("获取华为广告数据失败");
						}
					});
				} else {
					mIsHuawei = false;
				}
			}


			@Override
			public void onCancel() {
				Log.e(TAG, "登陆取消");
				SDKHelper.loginCancel();
			}

			@Override
			public void onFailed(String code, String desc) {
				System.out.println("qk login onFailed: " + code);
				Log.e(TAG, "登陆失败");
				SDKHelper.loginFail();
			}
		});

		// 设置注销(切换账号)退出回调
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				Log.e(TAG, "logout success");
				SDKHelper.onLogout();
			}

			@Override
			public void onFailed(String code, String desc) {
				SDKHelper.exitFail();
			}
		});

		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				Log.d(TAG, "切换账号成功");
				// The switch is handled as a logout followed by the normal login path. It does not
				// update mQkUid or repeat the channel 24 request, so those values stay as the
				// earlier login left them.
				SDKHelper.onLogout();
				if (userInfo != null) {
					String uid = userInfo.getUID(); // 获取渠道用户ID，游戏开发商可以根据决定是否使用
					String token = userInfo.getToken();// 校验token有效性的参数
					int channelId = Extend.getInstance().getChannelType();
					onQuickLoginSuccess(context, uid, token, channelId);
					MiQuWanPlugin.getInstance().login(uid,userInfo.getUserName());
				}
			}

			@Override
			public void onFailed(String code, String desc) {
			}

			@Override
			public void onCancel() {
			}
		});

		// 添加支付回调
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			/**
			 * 支付成功
			 */
			@Override
			public void onSuccess(String quickOrderId, String cpOrderId,
								  String custom) {
				System.out.println("PayNotifier onSuccess: " + quickOrderId + "__" + cpOrderId);
				if(mIsHuawei && !TextUtils.isEmpty(mQkChannelId)){
					// Uses the money of the PayParams stored by the last pay call, not a value
					// from this callback.
					HuaweiReportApi.getIntance(context).paymentReport(mQkUid, quickOrderId, mPayParams.getMoney(), mQkChannelId);
				}
				// SDKHelper receives the stored PayParams, not the order ids QuickSDK passes in.
				SDKHelper.paySuccess(mPayParams);
			}

			/**
			 * 支付取消
			 */
			@Override
			public void onCancel(String orderID) {
				SDKHelper.payCancel();
			}

			/**
			 * 支付失败
			 */
			@Override
			public void onFailed(String orderID, String errorCode,
								 String errorMsg) {
				System.out.println("PayNotifier onFailed: " + orderID + "__" + errorCode);
				SDKHelper.payFail();
			}
		});

		// 添加退出回调
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// The exit is confirmed here only when the channel shows its own exit dialog; all
				// activities are closed before the process ends.
				LifecycleCallbacks.getInstance().closeAllActivity();
				System.exit(0);
			}
			@Override
			public void onFailed(String code, String msg) {
				SDKHelper.exitFail();
			}
		});

		// 监听activity回调
		SDKDYB.getInstance().setActivityCallback(new ActivityListenerAdapter() {

			@Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				Sdk.getInstance().onCreate(context);
				// This is where initialisation normally starts, right after Sdk has seen the
				// activity's onCreate.
				initQuick(context);
			}

			@Override
			public void onStart() {
				super.onStart();
				Sdk.getInstance().onStart(context);
			}

			@Override
			public void onRestart() {
				super.onRestart();
				Sdk.getInstance().onRestart(context);
			}

			@Override
			public void onPause() {
				super.onPause();
				Sdk.getInstance().onPause(context);
			}

			@Override
			public void onResume() {
				super.onResume();
				Sdk.getInstance().onResume(context);
			}

			@Override
			public void onStop() {
				super.onStop();
				Sdk.getInstance().onStop(context);
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				Sdk.getInstance().onDestroy(context);
			}

			@Override
			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				Sdk.getInstance().onNewIntent(intent);
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				Sdk.getInstance().onActivityResult(context,requestCode,resultCode,data);
			}
		});
	}

	/**
	 * A no-op once init has succeeded. Each attempt also re-runs MiQuWanPlugin.init, which reads
	 * the app id again.
	 */
	private void initQuick(Activity context) {
		if (!mInited) {
			Sdk.getInstance().init(context, mProductCode, mProductKey);
			MiQuWanPlugin.getInstance().init(context, mMqwAppId);
		}
	}

	/**
	 * Role creation time in seconds, stored as a string; it is null until the first setData call.
	 */
	private String mRoleCreateTime;
	/**
	 * The PayParams of the latest pay call, whichever payment path was used.
	 */
	private PayParams mPayParams;
	private boolean mIsHuawei;
	private String mQkUid = null;
	private String mQkChannelId = null;

	public String getRoleCreateTime() {
		return mRoleCreateTime;
	}

	/**
	 * Builds JSON with the keys uid, token and sdk, where sdk is the channel type. For example, a
	 * uid of u1, a token of t and channel 24 produce those three keys with those values.
	 */
	private void onQuickLoginSuccess(Activity context, String uid, String token, int channelId) {
		//登录后回调的json字符串，sdk是渠道类型ID
		JSONObject json = new JSONObject();
		try {
			json.put("uid", uid);
			json.put("token", token);
			json.put("sdk", channelId);
			UserManager.getInstance().login(json.toString(), context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * If init has not succeeded yet, this starts init and returns without opening login, so the
	 * caller has to call login again. The login screen opens on mActivity, not on the activity
	 * argument.
	 */
	public void login(final Activity activity) {
		if (!mInited) {
			initQuick(activity);
			return;
		}

		User.getInstance().login(mActivity);
	}

	public void pay(Activity activity,final PayParams data) {//调用SDK的支付界面
		// Stored before choosing a path, so the QuickSDK pay notifier can report the same params.
		mPayParams = data;
		if(MiQuWanPlugin.getInstance().switchPay()) {
			MiQuWanPlugin.getInstance().pay(data);
			return;
		}

		GameRoleInfo roleInfo = new GameRoleInfo();

		roleInfo.setServerID(data.getServerId());  // 游戏区服ID，这里要上传的服务器ID是数字
		roleInfo.setServerName(data.getServerName());
		roleInfo.setGameRoleName(data.getRoleName());
		roleInfo.setGameRoleID(data.getRoleId());
		roleInfo.setGameUserLevel(data.getRoleLevel());  // 游戏角色等级

		roleInfo.setVipLevel(data.getRoleVIPLevel());
		roleInfo.setGameBalance(data.getRoleBalance()); // 角色游戏内游戏币数量

		roleInfo.setPartyName("联盟");   // 角色所属公会
		// Taken from the last setData call, or null if setData has not run yet.
		roleInfo.setRoleCreateTime(mRoleCreateTime);
		OrderInfo orderInfo = new OrderInfo();

		orderInfo.setCpOrderID(data.getOrderId());
		orderInfo.setGoodsName(data.getProductName());
		orderInfo.setCount(1); // 购买商品的数量
		// A non-numeric money string makes Double.valueOf throw before Payment is called.
		orderInfo.setAmount(Double.valueOf(data.getMoney()));   // 以元为单位
		orderInfo.setGoodsID(data.getProductId());
		orderInfo.setGoodsDesc(data.getProductDesc());

		orderInfo.setExtrasParams(data.getoExInfo());  // cp 可透传的参数
		Log.d(TAG, "pay data="+data.toString());
		Payment.getInstance().pay(activity, orderInfo, roleInfo);
	}

	public void exit(final Activity context) {
		// When the channel has its own exit dialog, the result arrives through the ExitNotifier
		// registered in initSDK. Otherwise a local confirm dialog is shown, and its cancel button
		// only dismisses it.
		if(QuickSDK.getInstance().isShowExitDialog()){
				Log.d(TAG, "有渠道退出框");
				Sdk.getInstance().exit(context);
		}else{
			Log.d(TAG, "没有渠道退出框");
			context.runOnUiThread(new Runnable() {
					public void run() {
						new AlertDialog.Builder(context).setTitle("退出").setMessage("是否退出游戏?")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										LifecycleCallbacks.getInstance().closeAllActivity();
										System.exit(0);
									}
								}).setNegativeButton("取消", null).show();
					}
       			});
		}
	}

    /**
     * 上传游戏角色数据
     * 数据类型，1-角色登录游戏；2-角色创建；3-角色升级；4-用户注销
     */
    // 	name	类型	必选	说明
    // 	serverId	string	Y	区服ID（注意是ID不是Name，为纯数字）
    // 	serverName	string	Y	区服名称
    // 	roleId	string	Y	角色ID
    // 	roleName	string	Y	角色名称
    // 	roleVIPLevel	string	Y	VIP等级（维度Level只能为数字，）
    // 	roleLevel	string	Y	角色等级（纯数字）
    // 	roleBalance	string	Y	角色游戏币余额
    // 	society	string	Y	所属帮派
    // 	rExInfo	string	N	角色的创建时间，不传则使用当前时间
    // 	oExInfo	string	N	可选，cp 可透传的参数
    public void setData(final Activity context, SubmitExtraDataParams params) {
		// Only these four submit types are reported. Any other type is logged and dropped, and
		// SDKHelper is not notified.
		if (params.getSubmitType() != ConstantUtil.ENTER_GAME && params.getSubmitType() != ConstantUtil.CREATE_ROLE && params.getSubmitType() != ConstantUtil.LEVEL_UP && params.getSubmitType() != ConstantUtil.EXIT) {
			System.out.println("无效上传类型");
			return;
		}
        GameRoleInfo roleInfo = new GameRoleInfo();

        roleInfo.setServerID(params.getServerId());	 // 游戏区服ID，
        roleInfo.setServerName(params.getServerName());
        roleInfo.setGameRoleName(params.getRoleName());
        roleInfo.setGameRoleID(params.getRoleId());
        roleInfo.setGameBalance(params.getRoleBalance());   // 角色游戏内游戏币数
        roleInfo.setVipLevel(params.getRoleVIPLevel());
        roleInfo.setGameUserLevel(params.getRoleLevel());   // 游戏角色等级
        roleInfo.setPartyName(params.getSociety());   // 角色所属公会

        // 不填则使用当前时间（秒）
        if (TextUtils.isEmpty(params.getrExInfo())) {
			// Example: a clock of 1234567890123 ms is stored as "1234567890".
			mRoleCreateTime = System.currentTimeMillis()/1000 + "";
		} else {
			mRoleCreateTime = params.getrExInfo();
		}

        roleInfo.setRoleCreateTime(mRoleCreateTime); // 角色创建时间秒级别的
        roleInfo.setPartyId("1001");   // 帮派ID
        roleInfo.setGameRoleGender("男"); // 游戏角色性别
        roleInfo.setGameRolePower("38"); // 角色战力
        roleInfo.setPartyRoleId("11"); // 角色在帮派中的编号
        roleInfo.setPartyRoleName(params.getRoleName()); // 帮派中的角色名称
        roleInfo.setProfessionId("38"); // 游戏角色职业ID
        roleInfo.setProfession("法师"); // 游戏角色职业名称
        roleInfo.setFriendlist("无");// 用户好友列表

        // When a role is created it is reported twice, first as a creation and then as a login.
        // The register report passes the raw rExInfo, so it may be empty even though
        // mRoleCreateTime was filled in.
        boolean isCreateRole = params.getSubmitType() == ConstantUtil.CREATE_ROLE;
        Log.d(TAG, "isCreateRole="+String.valueOf(isCreateRole));
        if (isCreateRole) {
            // 如果是创建角色，上报创角后也要上报对应的登录
            User.getInstance().setGameRoleInfo(context, roleInfo, isCreateRole);
            User.getInstance().setGameRoleInfo(context, roleInfo, !isCreateRole);
			if(mIsHuawei && !TextUtils.isEmpty(mQkChannelId)){
				HuaweiReportApi.getIntance(context).regiestReport(params.getRoleId(), params.getRoleName(), params.getrExInfo(), mQkChannelId);
			}
		} else {
			User.getInstance().setGameRoleInfo(context, roleInfo, isCreateRole);
		}

		// The enter-game report runs only for ENTER_GAME, and only when the channel 24 login found
		// a channel id.
		if(mIsHuawei && !TextUtils.isEmpty(mQkChannelId) && params.getSubmitType() == ConstantUtil.ENTER_GAME){
		  HuaweiReportApi.getIntance(context).enterGameReport(mQkChannelId);
		}
		// SDKHelper is notified before MiQuWanPlugin, whose setRoleInfo does nothing when that
		// plugin is inactive.
		SDKHelper.setDataSuccess(params);
		MiQuWanPlugin.getInstance().setRoleInfo(params);
	}


 	/**
 	 * Does the same as logout: it only asks QuickSDK to log the user out.
 	 */
 	public void switchAccount(Activity activity) {
		Log.e(TAG, "switchAccount");
		User.getInstance().logout(activity);
	}

	public void logout(final Activity context) {
		Log.e(TAG, "logout");
		User.getInstance().logout(context);
	}

	/**
	 * 只能在activity调用
	 * @param text
	 */
	private void showToast(final Activity activity, final String text) {
		// A null activity is ignored; otherwise the toast is posted to the UI thread, so this can
		// be called from any thread.
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
				}
			});
		}
	}

	private void verifyRealName(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Queries extension function 105 on the UI thread, but only if the channel
				// supports it. A success with no arguments returns at once; otherwise objs[0] is
				// cast to JSONObject and read.
				if (Extend.getInstance().isFunctionSupported(105)) {
					Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
						@Override
						public void onFailed(Object... objs) {

						}

						@Override
						public void onSuccess(Object... objs) {
							if (objs == null || objs.length <= 0) {
								return;
							}
							JSONObject jsonObject = (JSONObject)(objs[0]);
							Log.d("json", "==========" + jsonObject.toString());
							try {
								jsonObject.getString("uid");
								jsonObject.getInt("age");
								jsonObject.getBoolean("realName");//是否实名制登记
								jsonObject.getBoolean("resumeGame");//是否实名通过，可继续游戏
								jsonObject.getString("other");//扩展数据
							} catch (JSONException e) {
							}
						}
					});
				}
			}
		});
	}


	public void getRealNameInfo(final Activity context) {
	}

	public void registerRealName(final Activity context) {
	}

}
