/*
 * Coordinates user login for the SDK through one shared instance. login stores the activity, then
 * doLogin checks connectivity, wraps the credentials in a ChannelUserLoginRequest and starts a
 * LoginTask. When that task reports a result code of 0, it queues a HeartbeatRunnable on this
 * manager's executor. The heartbeat calls checkSession, which asks GameApiClient for the online
 * time while a user name is stored. The activity field is shared state read by every one of these
 * steps, so it must be set before login work or heartbeats run.
 */
package com.cyvalio.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.cyvalio.sdk.model.GameRoleInfo;
import com.cyvalio.sdk.model.SdkSession;
import com.cyvalio.sdk.device.BackgroundTask;
import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.device.NetworkUtils;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.listener.LoginListener;
import com.cyvalio.sdk.listener.LogoutListener;
import com.cyvalio.sdk.protocol.AppUpdateInfo;
import com.cyvalio.sdk.protocol.ChannelUserLoginRequest;
import com.cyvalio.sdk.protocol.OnlineTimeRequest;
import com.cyvalio.sdk.request.GameApiClient;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginManager {

  AsyncTask asyncTask;
  public static final int loginRequestCode = 1;

  private static LoginManager instance = null;

  private Stack stack = new Stack();

  public static SdkSession sessionInfo;

  private LoginListener loginListener = null;

  private LogoutListener logoutListener = null;

  public static boolean loginInProgress = false;

  private Dialog loadingDialog = null;

  BackgroundTask loginTask;

  BackgroundTask logoutTask;

  public static boolean autoLoginEnabled = true;

  public static boolean sdkEnabled = true;

  public boolean isRunning = false;
  public boolean registerEnabled = false;
  public boolean reportEnabled = false;

  public boolean debugEnabled = false;

  private long lastLoginTime = 0;

  public AppUpdateInfo currentRequest;

  public static GameRoleInfo config;

  /**
   * Single worker thread for heartbeats. A HeartbeatRunnable loops without returning, so a second
   * one queued by a later successful login waits behind the first and never runs.
   */
  ExecutorService executor = Executors.newSingleThreadExecutor();

  /**
   * Retrieves the static global object, constructing it in a multi-thread safe manner.
   *
   * @return The static global object.
   */
  public static synchronized LoginManager getInstance() {
    // Lazy creation under the class lock, so concurrent first calls still yield a single instance.
    if (instance == null) {
      instance = new LoginManager();
    }
    return instance;
  }

  ArrayList pendingList = new ArrayList();
  ArrayList cache = new ArrayList();

  private LoginManager() {
  }

  /**
   * Log user in.
   */
  private void doLogin(String username, String password, String accountId) {
    // Without a connection the method returns quietly: no task starts and nothing is logged.
    if (!NetworkUtils.isNetworkConnected(activity.getBaseContext())) {
            return;
    }
    ChannelUserLoginRequest request = new ChannelUserLoginRequest(username, password, accountId);
    loginTask = new LoginTask(this, request);
    loginTask.start();
  }

  /**
   * Returns the current activity.
   *
   * @return The current activity.
   */
  public Activity getActivity() {
    return activity;
  }

  /**
   * Set by login and setActivity; doLogin, checkSession and LoginTask all read their context from
   * it.
   */
  Activity activity;

  public void onInit() {
  }

  public void onResult(int requestCode) {
  }

  /**
   * Requests the online time while a user name is stored.
   */
  final void checkSession() {
    // The stored user name serves as the sign that a session exists; an empty name skips the
    // request.
    String userName = SdkSession.getUserName(activity);
    if (!StringUtils.isEmpty(userName)) {
      OnlineTimeRequest request = new OnlineTimeRequest();
      GameApiClient.getInstance(activity).getOnlineTime(request);
    }
  }

  /**
   * 用以设置当前activity
   */
  public void setActivity(Activity activity) {
    this.activity = activity;
  }

  /**
   * Log in
   */
  public void login(Activity activity, String username, String password, String accountId) {
    this.activity = activity;
    // Any exception from doLogin is logged with the "initac error." prefix and not rethrown, so
    // the caller gets no failure signal.
    try {
      doLogin(username, password, accountId);
    } catch (Exception e) {
      Logger.logErrorMessage(  "initac error." + e.getMessage());
    }
  }

  /**
   * 设置登录监听
   */
  public void setLoginListener(LoginListener loginListener) {
    this.loginListener = loginListener;
  }

  /**
   * 设置退出登录监听
   */
  public void setLogoutListener(LogoutListener logoutListener) {
    this.logoutListener = logoutListener;
  }

  public void onDestroy() {
  }

  public void onPause() {
  }
}
