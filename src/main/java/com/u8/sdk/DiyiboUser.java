/*
 * Answers U8's user calls by passing each one to the DiyiboSDK singleton with the activity stored
 * at construction; constructing it runs initSDK, which the later calls depend on.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

import org.json.JSONObject;

public class DiyiboUser extends U8UserAdapter{
    private Activity context;
    /**
     * Names that isSupportMethod checks without asking the third-party SDK.
     */
    private String[] supportedMethods = {"login", "pay", "logout", "switchLogin", "exit"};

    public DiyiboUser(Activity context){
        this.context = context;
        DiyiboSDK.getInstance().initSDK(this.context);
    }

    @Override
    public void login()
    {
        DiyiboSDK.getInstance().login(this.context);
    }

    @Override
    public void logout()
    {
        DiyiboSDK.getInstance().logout(this.context);
    }

    @Override
    public void exit()
    {
        DiyiboSDK.getInstance().exit(this.context);
    }

    @Override
    public void onBackPressed()
    {
        DiyiboSDK.getInstance().onBackPressed(this.context);
    }

    @Override
    public void switchLogin()
    {
        DiyiboSDK.getInstance().switchLogin(this.context);
    }

    @Override
    public void submitExtraData(JSONObject data) {
        DiyiboSDK.getInstance().submitExtraData(data);
    }

    @Override
    public void openServicePage(JSONObject data){
        DiyiboSDK.getInstance().openServicePage(data);
    }

    /**
     * service and svip are answered by the customer service component at call time; other names
     * are checked against the fixed list.
     */
    @Override
    public boolean isSupportMethod(String methodName){
        if(methodName.equals("service")){
            return DiyiboSDK.getInstance().isSupportService();
        }
        else if(methodName.equals("svip")){
            return DiyiboSDK.getInstance().isSupportSVip();
        }
        return Arrays.contain(supportedMethods, methodName);
    }
}
