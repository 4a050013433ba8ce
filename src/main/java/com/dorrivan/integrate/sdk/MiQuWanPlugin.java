/*
 * Passes the game's role and payment data to SdkManager, but only after init has been given a
 * non-empty app id. init stores the activity and sets isValid. While isValid is false, login,
 * setRoleInfo and pay return without doing anything. pay turns PayParams into SdkManager's order
 * and role objects. Its listener reports success or failure to SDKHelper, and onOther starts a
 * QuickSDK Payment with the same data. SDKImpl.pay calls switchPay to decide whether a purchase
 * goes through this class at all.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.ConstantUtil;
import com.cyvalio.sdk.SdkManager;
import com.cyvalio.sdk.entity.OrderInfo;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.listener.PayResultListener;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.entity.GameRoleInfo;

public class MiQuWanPlugin {

    private Activity mContext;

    /**
     * Created on the first getInstance call; SDKImpl reaches this object only through getInstance.
     */
    private static MiQuWanPlugin mInstance;
    /**
     * True only after init received a non-empty appId; login, setRoleInfo and pay check it first.
     */
    private boolean isValid;

    private MiQuWanPlugin() {
    }

    public static MiQuWanPlugin getInstance() {
        if (mInstance == null) {
            mInstance = new MiQuWanPlugin();

        }
        return mInstance;
    }

    /**
     * appId only decides isValid and is not passed on. An empty or null appId leaves SdkManager
     * uninitialised. A second call replaces mContext and recomputes the flag.
     */
    public void init(Activity activity, String appId) {
        mContext = activity;
        isValid = !TextUtils.isEmpty(appId);
        if (isValid) {
            SdkManager.getInstance().init(mContext,
                    String.valueOf(Extend.getInstance().getChannelType()));
        }
    }

    /**
     * SDKImpl calls this after a QuickSDK login or account switch, passing the channel user id and
     * the user name.
     */
    public void login(String uid, String nickName) {
        if (isValid) {
            SdkManager.getInstance().login(mContext, uid, nickName,
                    String.valueOf(Extend.getInstance().getChannelType()));
        }
    }

    public void setRoleInfo(SubmitExtraDataParams params) {
        if (!isValid) {
            return;
        }
        RoleInfo roleInfo = new RoleInfo();

        roleInfo.setGameRoleID(params.getRoleId());
        roleInfo.setGameRoleName(params.getRoleName());
        roleInfo.setServerID(params.getServerId());
        roleInfo.setServerName(params.getServerName());
        roleInfo.setGameRoleLevel(params.getRoleLevel());
        roleInfo.setVipLevel(params.getRoleVIPLevel());

        // Stays empty for any other submit type, such as the EXIT type that SDKImpl.setData
        // accepts, and the empty string is still passed to setGameRoleInfo.
        String type = "";
        switch (params.getSubmitType()) {
            case ConstantUtil.ENTER_GAME:
                type = RoleInfo.ENTER_SERVER;
                break;
            case ConstantUtil.CREATE_ROLE:
                type = RoleInfo.CREATE_ROLE;
                break;
            case ConstantUtil.LEVEL_UP:
                type = RoleInfo.LEVEL_UP;
                break;
        }
        System.out.println("MiQuWanPlugin setRoleInfo " + type);
        SdkManager.getInstance().setGameRoleInfo(mContext, roleInfo, type);
    }

    /**
     * Unlike the other entry points, this does not check isValid. When it returns true,
     * SDKImpl.pay sends the purchase here instead of to QuickSDK Payment.
     */
    public boolean switchPay(){
        System.out.println("MiQuWanPlugin switchPay: " + SdkManager.getInstance().isUseFast(mContext));
        return SdkManager.getInstance().isUseFast(mContext);
    }

    public void pay(final PayParams data) {
        if (!isValid) {
            return;
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setGoodsID(data.getProductId());
        orderInfo.setGoodsName(data.getProductName());
        // A money string of "6" becomes 6.0. A non-numeric string makes parseDouble throw before
        // SdkManager is called.
        orderInfo.setAmount(Double.parseDouble(data.getMoney())); // 以元为单位
        orderInfo.setCount(1);
        orderInfo.setCpOrderID(data.getOrderId());
        // The CP order id doubles as the callback info, so the server-side callback can match the
        // order.
        orderInfo.setCallBackInfo(data.getOrderId());

        RoleInfo roleInfo = new RoleInfo();

        roleInfo.setGameRoleID(data.getRoleId());
        roleInfo.setGameRoleName(data.getRoleName());
        roleInfo.setServerID(data.getServerId());
        roleInfo.setServerName(data.getServerName());
        roleInfo.setGameRoleLevel(data.getRoleLevel());
        roleInfo.setVipLevel(data.getRoleVIPLevel());
        SdkManager.getInstance().pay(mContext, orderInfo, roleInfo,
                new PayResultListener() {
                    @Override
                    public void onSuccess(String msg) {
                        System.out.println("MiQuWanPlugin pay success " + msg);
                        // data is the final parameter captured by the listener, so the success
                        // report carries the same PayParams this call received.
                        SDKHelper.paySuccess(data);
                    }

                    @Override
                    public void onFailed(String msg) {
                        System.out.println("MiQuWanPlugin pay fail " + msg);
                        SDKHelper.payFail();
                    }

                    @Override
                    public void onOther() {
                        // This path hands the purchase to QuickSDK Payment, rebuilding the role
                        // and order with QuickSDK's entity types.
                        GameRoleInfo roleInfo = new GameRoleInfo();
                        roleInfo.setServerID(data.getServerId()); // 这里要上传的服务器ID是数字
                        roleInfo.setServerName(data.getServerName());
                        roleInfo.setGameRoleName(data.getRoleName());
                        roleInfo.setGameRoleID(data.getRoleId());
                        roleInfo.setGameUserLevel(data.getRoleLevel());
                        roleInfo.setVipLevel(data.getRoleVIPLevel());
                        roleInfo.setGameBalance(data.getRoleBalance());
                        roleInfo.setPartyName("联盟");
                        // SDKImpl only sets this value in setData, so it is null if no role data
                        // has been submitted yet.
                        roleInfo.setRoleCreateTime(SDKImpl.getInstance().getRoleCreateTime()); // 角色创建时间秒级别的

                        com.quicksdk.entity.OrderInfo orderInfo = new com.quicksdk.entity.OrderInfo();
                        orderInfo.setCpOrderID(data.getOrderId());
                        orderInfo.setGoodsName(data.getProductName());
                        orderInfo.setCount(1);
                        orderInfo.setAmount(Double.valueOf(data.getMoney()));
                        orderInfo.setGoodsID(data.getProductId());
                        orderInfo.setGoodsDesc(data.getProductDesc());
                        orderInfo.setExtrasParams(data.getoExInfo());

                        Payment.getInstance().pay(mContext, orderInfo, roleInfo);
                    }
                });
    }
}
