/*
 * Maps each backend request to its path and joins that path to one of three base addresses read
 * from the SDK's string resources, so GameApiClient.context must be set before any build method
 * runs.
 */
package com.cyvalio.sdk.config;

import android.content.Context;

import com.cyvalio.sdk.device.ResourceUtils;
import com.cyvalio.sdk.request.GameApiClient;
import com.cyvalio.sdk.utils.ResUtil;

/**
 * One backend path per request. The base addresses are the SDK's string resources, read with the
 * context that GameApiClient keeps.
 */
public enum RequestType {
    GAME_LOGIN("channel/init"),
    GAME_ROLE_INFO("game/role"),
    USER_LOGIN("user/login"),
    REQ_ONLINE_TIME("user/online"),
    QUERY_CHARGE_RESULT_("charge/query"),
    GET_PAYLIST("charge/list"),
    GET_CHARGE("charge/order"),
    RETURN_CHARGERESULT("charge/result");

    public final String path;

    RequestType(String path) {
        this.path = path;
    }

    /**
     * The main API base; for example GET_CHARGE gives the mqaw_api_url value followed directly by
     * "charge/order".
     */
    public String buildApiUrl() {
        return base("mqaw_api_url") + path;
    }

    /**
     * Same path on the mqaw_hb_url base.
     */
    public String buildHbUrl() {
        return base("mqaw_hb_url") + path;
    }

    /**
     * Same path on the mqaw_pay_url base.
     */
    public String buildBackupUrl() {
        return base("mqaw_pay_url") + path;
    }

    /**
     * Looks up the resource id by name, then its text; nothing is inserted between base and path,
     * so a base without a trailing slash runs straight into the path.
     */
    private static String base(String name) {
        Context context = GameApiClient.context;
        return ResourceUtils.getString(context, ResUtil.getStringId(context, name));
    }
}
