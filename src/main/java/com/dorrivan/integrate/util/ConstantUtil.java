/*
 * Shared integer and string constants for the integration layer: role report types, handler and
 * result codes, pay and user types, and access-limit codes.
 */
package com.dorrivan.integrate.util;

/**
 * Values repeat across groups: 2 is HANDLER_NETWORK_ERROR, CREATE_ROLE and TYPE_AD, and 1001 is
 * both APP_BAIDU and PY_RESULT_CANCEL. A value is therefore only meaningful within its own group.
 */
public class ConstantUtil {

	/**
	 * 判定数值二：网络请求失败
	 */
	public static final int HANDLER_NETWORK_ERROR = 2;
	 /**
     * 上报类型 ：角色进入游戏
     */
    public static final int ENTER_GAME = 1;
	/**
     * 上报类型 ：角色创建
     */
    public static final int CREATE_ROLE = 2;
    /**
     * 上报类型 ：角色升级
     */
    public static final int LEVEL_UP= 3;
    /**
     * 上报类型 ：角色退出游戏
     */
    public static final int EXIT = 4;
	/**
	 * 处理成功
	 */

	public static final int HANDLE_SUCCESS = 0;
	
	public static final String DBY_SDK_VERSION = "rh-android-v1.3.6";
	/**
	 * 处理失败
	 */

	public static final int HANDLE_FAIL = 1;
	/**
	 * 默认TAG,debug调试用
	 */
	public static final String  TAG = "DYB_SDK";

	//广告关闭类型 自动
	public static final int AD_COLSE_TYPE_AUTO = 0;
	//广告关闭类型 手动
	public static final int AD_COLSE_TYPE_MANUAL = 1;
	
	public static final int APP_UC = 1002;
	public static final int APP_BAIDU = 1001;
	

	public static final int TYPE_USER = 0;		/*用户*/
	public static final int TYPE_PY = 1;	/*pay*/
	public static final int TYPE_AD = 2;
	public static final int TYPE_CS = 3;
	public static final int TYPE_SHARE = 4;
	
	public  static final int PY_BY_WAP_MODE = 1; /* 1:wap */
	
	/**
	 * Pay results start at 1000, apart from the 0 and 1 HANDLE_ codes.
	 */
	public  static final int PY_RESULT_OK = 1000; /* return 1000 支付成功*/
	public  static final int PY_RESULT_CANCEL = 1001; /* return 1001 用户取消*/
	

	public static final int ACCESS_CONFINE_DEVICE_NO = 1030; /*设备号码*/
	public static final int ACCESS_CONFINE_IP_ADDRESS = 1031; /*IP 地址*/
	public static final int ACCESS_CONFINE_USER_ACCOUNT = 1032; /*用户账号*/
}
