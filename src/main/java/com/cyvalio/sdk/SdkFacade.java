/*
 * Holds process-wide SDK state behind SdkManager and forwards each call to the class that does the
 * work. Init goes to SdkInitializer, login to LoginManager, and pay and the fast-pay check to
 * PayManager. Role reports go to a RoleInfoSubmitThread. init, login and pay are synchronized on
 * the singleton, so they never overlap.
 */
package com.cyvalio.sdk;

import android.app.Activity;
import android.content.Context;

import com.cyvalio.sdk.config.SdkGlobals;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.entity.OrderInfo;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.listener.PayResultListener;
import com.cyvalio.sdk.pay.PayManager;
import com.cyvalio.sdk.login.LoginManager;
import com.cyvalio.sdk.request.RequestBuilder;

public class SdkFacade {
    private static SdkFacade instance;
    public Activity activity;
    private SdkFacade() {}

    public static synchronized SdkFacade getInstance() {
        if (null == instance){
            instance = new SdkFacade();
        }
        return instance;
    }

    public void setup(Activity activity) {

    }

    public synchronized void pay(Activity activity, OrderInfo order, RoleInfo roleInfo, PayResultListener listener) {
        PayManager.getInstance().pay(activity,order,roleInfo,listener);
    }


    public synchronized void init(Activity activity,String uid) {
        // Kept so getActivity returns the activity passed to the latest init.
        this.activity = activity;
        SdkInitializer.getInstance().init(activity,uid);
    }

    public synchronized void login(Activity activity, String params,String from,String uid) {
        if (activity == null) {
            return;
        }
        // A non-empty uid is stored before RequestBuilder is rebuilt, the same steps as
        // SdkInitializer.init, so a uid given here replaces one from init.
        if (!StringUtils.isEmpty(uid)) {
            SdkGlobals.uid = uid;
            RequestBuilder.createInstance(activity);
        }
        LoginManager.getInstance().login(activity,params,from,uid);
    }


    public void setGameRoleInfo(Context context, RoleInfo roleInfo, String serverInfo) {

        // 提交角色信息线程
        new RoleInfoSubmitThread(this, context, roleInfo, serverInfo).start();
    }
    public Activity getActivity() {
        return activity;
    }

    public boolean isUseFast(Activity activity) {
        return PayManager.getInstance().canPay(activity);
    }
}
