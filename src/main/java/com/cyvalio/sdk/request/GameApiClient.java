/*
 * Sends the SDK's login, role, online-time, charge-query and payment calls to the server as JSON
 * POSTs. Each method asks a builder singleton (RequestBuilder for account and game calls,
 * PayRequestBuilder for payments) for a JSONObject body, picks a URL from a RequestType constant,
 * posts the body text through ConfigFetcher and hands the reply to JsonParser. All of them use the
 * static context set by getInstance, so getInstance must run with a non-null Context before any
 * call. The first five methods return null when the post yields no reply, while the three payment
 * methods return the raw reply string.
 */
package com.cyvalio.sdk.request;

import android.content.Context;

import com.cyvalio.sdk.config.RequestType;
import com.cyvalio.sdk.device.ConfigFetcher;
import com.cyvalio.sdk.device.JsonParser;
import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.entity.OrderInfo;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.model.BaseResult;
import com.cyvalio.sdk.model.ChannelInitResult;
import com.cyvalio.sdk.model.GameRoleInfo;
import com.cyvalio.sdk.model.SdkSession;
import com.cyvalio.sdk.pay.common.bean.ChargeResult;
import com.cyvalio.sdk.pay.common.bean.OrderLists;
import com.cyvalio.sdk.pay.common.bean.Pay;
import com.cyvalio.sdk.protocol.ChannelInitRequest;
import com.cyvalio.sdk.protocol.ChannelUserLoginRequest;
import com.cyvalio.sdk.protocol.OnlineTimeRequest;
import com.cyvalio.sdk.response.ChannelLoginResp;
import com.cyvalio.sdk.response.ConfigWrapperResp;

import org.json.JSONObject;

public class GameApiClient {
    private static GameApiClient instance = null;
    /**
     * Static and shared by every method; the constructor writes it through this, so each new
     * instance replaces it for all callers.
     */
    public static Context context = null;

    private GameApiClient(Context context) {
        this.context = context;
    }

    /**
     * Creates a new client when none exists or when the shared context is null, storing ctx;
     * otherwise the existing instance is returned and ctx is ignored, so the first non-null
     * Context stays in use. Passing null creates an instance but leaves context null, so the next
     * call creates another one.
     */
    public static synchronized GameApiClient getInstance(Context ctx) {
        if (instance == null || context == null) {
            instance = new GameApiClient(ctx);
        }

        return instance;
    }

    /**
     * The init body holds device info, client params and, only when request is non-null, a
     * ChannelInit entry; it goes to the GAME_LOGIN API URL and the reply is parsed into
     * ChannelInitResult.
     */
    public ChannelInitResult gameLogin(ChannelInitRequest request) {
        ChannelInitResult response = null;

        // build body
        RequestBuilder requestBuilder = RequestBuilder.getInstance(context);
        JSONObject body = requestBuilder.buildInitBody(request);
        // build url
        String apiUrl = RequestType.GAME_LOGIN.buildApiUrl();

        String str = ConfigFetcher.getInstance(context).post(apiUrl, body.toString());
        if (str == null) {
            return response;
        }
        response = JsonParser.parseObject(ChannelInitResult.class, str);
        return response;
    }

    /**
     * roleInfo must be non-null, since its getters run before anything else; buildRoleInfoBody
     * places the resulting GameRoleInfo after device info, client params and the stored session.
     */
    public BaseResult reportRoleInfo(RoleInfo roleInfo, String level) {
        BaseResult response = null;


        // The level argument is passed to GameRoleInfo as a separate final value, next to the
        // role's own game level.
        GameRoleInfo gameRoleInfo = new GameRoleInfo(
                roleInfo.getServerID(),
                roleInfo.getServerName(),
                roleInfo.getGameRoleName(),
                roleInfo.getGameRoleID(),
                roleInfo.getGameRoleLevel(),
                roleInfo.getVipLevel(),
                level);

        // build body
        RequestBuilder requestBuilder = RequestBuilder.getInstance(context);
        JSONObject body = requestBuilder.buildRoleInfoBody(gameRoleInfo);

        Logger.logError("Request_Jason", body.toString());

        // build url
        String apiUrl = RequestType.GAME_ROLE_INFO.buildApiUrl();
        Logger.logError("Request_Url", apiUrl);
        String str = ConfigFetcher.getInstance(context).post(apiUrl, body.toString());
        if (str == null) {
            return response;
        }
        Logger.logError("Response_Jason_String", str);
        response = JsonParser.parseObject(BaseResult.class, str);
        return response;
    }

    /**
     * request must be non-null, because buildLoginBody calls getModelName on it without checking,
     * and the parsed reply comes back as a ChannelLoginResp.
     */
    public ChannelLoginResp userLogin(ChannelUserLoginRequest request) {
        ChannelLoginResp response = null;

        RequestBuilder requestBuilder = RequestBuilder.getInstance(context);
        JSONObject body = requestBuilder.buildLoginBody(request);
        // build url
        String apiUrl = RequestType.USER_LOGIN.buildApiUrl();
        String str = ConfigFetcher.getInstance(context).post(apiUrl, body.toString());
        if (str == null) {
            return response;
        }
        response = JsonParser.parseObject(ChannelLoginResp.class, str);
        return response;
    }

    /**
     * Unlike the other account calls, this one posts to the buildHbUrl address of REQ_ONLINE_TIME
     * rather than an API URL, and the reply is parsed as a ConfigWrapperResp.
     */
    public ConfigWrapperResp getOnlineTime(OnlineTimeRequest request) {
        ConfigWrapperResp response = null;

        RequestBuilder requestBuilder = RequestBuilder.getInstance(context);
        JSONObject body = requestBuilder.buildOnlineBody(request);
        // build url
        String hbUrl = RequestType.REQ_ONLINE_TIME.buildHbUrl();
        String str = ConfigFetcher.getInstance(context).post(hbUrl, body.toString());
        if (str == null) {
            return response;
        }
        response = JsonParser.parseObject(ConfigWrapperResp.class, str);

        return response;
    }

    /**
     * OrderLists serves as both request and response: the body adds the session and
     * GameRoleInfo.readAllToJson data before the order list, and the reply is parsed into a new
     * OrderLists.
     */
    public OrderLists queryChargeResult(OrderLists request) {
        OrderLists response = null;

        RequestBuilder requestBuilder = RequestBuilder.getInstance(context);
        JSONObject body = requestBuilder.buildChargeQueryBody(request);
        // build url
        String qurl = RequestType.QUERY_CHARGE_RESULT_.buildApiUrl();
        String str = ConfigFetcher.getInstance(context).post(qurl, body.toString());
        if (str == null) {
            return response;
        }
        response = JsonParser.parseObject(OrderLists.class, str);
        return response;
    }

    // 先获取支付列表
    public String requestPayList(OrderInfo orderInfo, GameRoleInfo roleInfo) {

        // Copies the order into a Pay bean: extra from the callback info, appId from the goods ID,
        // subject from the goods name, notifyUrl from the CP order ID, channel from the count and
        // amount from the amount, with quantity fixed at 0.
        Pay pay = new Pay();
        pay.setExtra(orderInfo.getCallBackInfo());
        pay.setQuantity(0);
        pay.setAppId(orderInfo.getGoodsID());
        pay.setSubject(orderInfo.getGoodsName());
        pay.setNotifyUrl(orderInfo.getCpOrderID());
        pay.setChannel(orderInfo.getCount());
        pay.setAmount(orderInfo.getAmount());

        // The payment calls below use PayRequestBuilder and the buildBackupUrl addresses.
        PayRequestBuilder requestBuilder = PayRequestBuilder.getInstance(context);

        JSONObject body = requestBuilder.buildRequest(pay, roleInfo);

        Logger.logDebug("请求支付列表 " + "Request_Jason：" + body.toString());
        // build url
        String qurl = RequestType.GET_PAYLIST.buildBackupUrl();

        Logger.logDebug("Request_Url:" + qurl);
        String str = ConfigFetcher.getInstance(context).post(qurl, body.toString());
        // The caller receives the raw reply string, not a parsed object; parseNestedObject is
        // handed that string with SdkSession as the target type before it is returned.
        JsonParser.parseNestedObject(SdkSession.class, str);
        return str;
    }

    /**
     * 非卡类获取订单号
     */
    public String requestCharge(Pay pay, GameRoleInfo roleInfo) {
        // Here the caller supplies a ready Pay bean instead of an OrderInfo; buildCommonRequest
        // turns it and the role into the body for the GET_CHARGE backup URL, and the reply is
        // handled as in requestPayList.
        PayRequestBuilder requestBuilder = PayRequestBuilder.getInstance(context);
        JSONObject body = requestBuilder.buildCommonRequest(pay, roleInfo);
        Logger.logDebug("非卡类获取订单号 " + "Request_Jason：" + body.toString());
        // build url
        String qurl = RequestType.GET_CHARGE.buildBackupUrl();
        Logger.logDebug("Request_Url：" + qurl);
        String str = ConfigFetcher.getInstance(context).post(qurl, body.toString());
        JsonParser.parseNestedObject(SdkSession.class, str);
        return str;
    }

    /**
     * 支付返回结果
     */
    public String returnChargeResult(Pay pay, ChargeResult chargeResult) {
        // buildOrderRequest combines the Pay bean with the ChargeResult, the body goes to the
        // RETURN_CHARGERESULT backup URL, and the raw reply is logged and returned.
        PayRequestBuilder requestBuilder = PayRequestBuilder.getInstance(context);
        JSONObject body = requestBuilder.buildOrderRequest(pay, chargeResult);
        Logger.logDebug("支付返回结果 " + "Request_Jason：" + body.toString());
        // build url
        String qurl = RequestType.RETURN_CHARGERESULT.buildBackupUrl();
        Logger.logDebug("Request_Url：" + qurl);
        String str = ConfigFetcher.getInstance(context).post(qurl, body.toString());
        JsonParser.parseNestedObject(SdkSession.class, str);
        Logger.logDebug("rsp：" + str);
        return str;
    }


}
