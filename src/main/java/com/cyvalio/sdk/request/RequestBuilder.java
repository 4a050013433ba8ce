/*
 * Assembles the JSON bodies of the SDK's account and game requests. Each build method starts a
 * JSONObject with the same two entries, the device info and the runtime client parameters, each
 * keyed by its own model name, then adds the stored session, role data or request-specific object
 * that the call needs. The device and client objects are made once per builder instance, so the
 * shared singleton, which getInstance may replace, decides whose device data goes into every body.
 * On a JSONException a builder prints the stack trace and returns the body filled up to the
 * failing entry.
 */
package com.cyvalio.sdk.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.model.DeviceInfo;
import com.cyvalio.sdk.model.DevRunInfo;
import com.cyvalio.sdk.model.GameRoleInfo;
import com.cyvalio.sdk.model.SdkSession;
import com.cyvalio.sdk.pay.common.bean.OrderLists;
import com.cyvalio.sdk.protocol.ChannelInitRequest;
import com.cyvalio.sdk.protocol.ChannelUserLoginRequest;
import com.cyvalio.sdk.protocol.FindPasswordRequest;
import com.cyvalio.sdk.protocol.OnlineTimeRequest;
import com.cyvalio.sdk.protocol.RealNameAuthResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    private static RequestBuilder instance = null;
    private Context context;
    /**
     * Collected once in the constructor; a fresh device snapshot needs a new instance, which is
     * how getInstance and createInstance refresh it.
     */
    private DeviceInfo deviceInfo = null;
    private DevRunInfo clientParams = null;

    private RequestBuilder(Context context) {
        this.context = context;
        deviceInfo = new DeviceInfo(context);
        clientParams = new DevRunInfo();

    }

    /**
     * The first call fixes the shared instance with the given context; later calls keep it unless
     * the IMEI check below replaces it.
     */
    public static synchronized RequestBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestBuilder(context);
        }

        // 设备标识为空且已获得读取手机状态权限时重新采集设备信息
        if (instance.getDeviceInfo() != null && StringUtils.isEmpty(instance.getDeviceInfo().getImei())) {
            // Applies only on API 23 (Android 6.0) or later; below that an empty-IMEI builder is
            // kept. While the IMEI stays empty and the permission is granted, each call builds a
            // fresh instance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                instance = new RequestBuilder(context);
            }
        }


        return instance;
    }

    /**
     * Replaces the shared builder unconditionally, so device info and client params are collected
     * afresh from context, and later getInstance calls return this one.
     */
    public static synchronized RequestBuilder createInstance(Context context) {
        instance = new RequestBuilder(context);
        return instance;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Game_Role_Info：上传游戏角色信息
     */
    public JSONObject buildRoleInfoBody(GameRoleInfo roleInfo) {
        // roleInfo must be non-null, since its getModelName is called without a check. Because
        // body exists before any put, a JSONException leaves a partial body rather than null.
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(deviceInfo.getModelName(), deviceInfo.toJson());
            body.put(clientParams.getModelName(), clientParams.toJson());
            body.put("Session", SdkSession.readSessionJson());
            body.put(roleInfo.getModelName(), roleInfo.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * 构建渠道初始化请求报文
     */

    public JSONObject buildInitBody(ChannelInitRequest requestBody) {
        // A null request is allowed: the body then carries only the device info and client params,
        // with no ChannelInit entry.
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(deviceInfo.getModelName(), deviceInfo.toJson());
            body.put(clientParams.getModelName(), clientParams.toJson());
            if (requestBody != null) {
                body.put("ChannelInit", requestBody.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * 构建登录请求报文
     */
    public JSONObject buildLoginBody(ChannelUserLoginRequest requestBody) {
        // requestBody must be non-null; a null one throws NullPointerException, which the
        // JSONException handler does not catch.
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(deviceInfo.getModelName(), deviceInfo.toJson());
            body.put(clientParams.getModelName(), clientParams.toJson());
            body.put(requestBody.getModelName(), requestBody.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * Same layout as the role-info body: device info, client params, Session, then the online-time
     * request under its model name.
     */
    public JSONObject buildOnlineBody(OnlineTimeRequest requestBody) {
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(deviceInfo.getModelName(), deviceInfo.toJson());
            body.put(clientParams.getModelName(), clientParams.toJson());
            body.put("Session", SdkSession.readSessionJson());
            body.put(requestBody.getModelName(), requestBody.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * Adds both the session and the GameRoleInfo.readAllToJson data under "GameRoleInfo" before
     * the order list.
     */
    public JSONObject buildChargeQueryBody(OrderLists requestBody) {
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(deviceInfo.getModelName(), deviceInfo.toJson());
            body.put(clientParams.getModelName(), clientParams.toJson());
            body.put("Session", SdkSession.readSessionJson());
            body.put("GameRoleInfo", GameRoleInfo.readAllToJson());
            body.put(requestBody.getModelName(), requestBody.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }


    /**
     * The name and ID-card number go into a new RealNameAuthResponse placed under its model name,
     * after device info, client params and session.
     */
    public JSONObject buildRequestBody(String name, String idCard) {
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(deviceInfo.getModelName(), deviceInfo.toJson());
            body.put(clientParams.getModelName(), clientParams.toJson());
            body.put("Session", SdkSession.readSessionJson());
            RealNameAuthResponse requestBody = new RealNameAuthResponse();
            requestBody.name = name;
            requestBody.idCard = idCard;
            body.put(requestBody.getModelName(), requestBody.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * No session entry here; the channel, user name and phone are wrapped in a FindPasswordRequest
     * under the fixed key "FindPassword".
     */
    public JSONObject buildFindPasswordBody(String channel, String userName, String phone) {
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(deviceInfo.getModelName(), deviceInfo.toJson());
            body.put(clientParams.getModelName(), clientParams.toJson());
            FindPasswordRequest requestBody = new FindPasswordRequest(channel, userName, phone);
            body.put("FindPassword", requestBody.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }

    /**
     * Only the two shared entries, for calls that need nothing beyond device and client data.
     */
    public JSONObject buildBaseBody() {
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put(deviceInfo.getModelName(), deviceInfo.toJson());
            body.put(clientParams.getModelName(), clientParams.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
