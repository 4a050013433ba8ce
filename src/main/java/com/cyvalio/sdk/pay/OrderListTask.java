/*
 * Fetches the available payment channels for one order in the background and hands the result to
 * PayManager. requestOrderList builds a GameRoleInfo tagged "order" from the RoleInfo and sends it
 * with the order through GameApiClient. handleOrderResponse parses the JSON reply, stores the
 * channel list in manager.orderList and starts the channel the server chose. The task reads
 * PayManager's activity and loadingDialog, so PayManager.pay sets both before it starts the task.
 */
package com.cyvalio.sdk.pay;

import android.app.Activity;

import com.cyvalio.sdk.device.BackgroundTask;
import com.cyvalio.sdk.device.JsonParser;
import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.entity.OrderInfo;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.listener.PayResultListener;
import com.cyvalio.sdk.model.BaseResult;
import com.cyvalio.sdk.model.GameRoleInfo;
import com.cyvalio.sdk.pay.common.bean.ChargeList;
import com.cyvalio.sdk.pay.common.bean.ChargeStyleResp;
import com.cyvalio.sdk.request.GameApiClient;
import com.cyvalio.sdk.ui.dialog.LoadingDialog;

import java.util.List;

class OrderListTask extends BackgroundTask {
    /**
     * The owning manager; its activity builds the API client and is returned by getActivity.
     */
    final PayManager manager;

    private OrderInfo orderInfo;

    private RoleInfo roleInfo;
    private PayResultListener listener;

    public OrderListTask(PayManager manager, OrderInfo orderInfo, RoleInfo roleInfo, PayResultListener listener) {
        this.manager = manager;
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground() {
        // Returns the server's reply as a String, which onPostExecute casts back.
        return requestOrderList();
    }

    protected String requestOrderList() {
        Logger.logDebug("获取支付列表");
        // Copies the role fields into the request model and adds the "order" tag.
        GameRoleInfo gameRoleInfo2 = new GameRoleInfo(roleInfo.getServerID(), roleInfo.getServerName(),
                roleInfo.getGameRoleName(), roleInfo.getGameRoleID(), roleInfo.getGameRoleLevel(),
                roleInfo.getVipLevel(), "order");
        return GameApiClient.getInstance(manager.activity).requestPayList(orderInfo, gameRoleInfo2);

    }

    @Override
    protected void onPostExecute(Object response) {
        // A non-String value would throw ClassCastException here; a null passes through and is
        // treated as empty.
        handleOrderResponse((String) response);
    }

    @Override
    protected void runTask() {

    }

    /**
     * 处理支付列表返回的数据
     *
     * @param jsonString
     */
    protected void handleOrderResponse(String jsonString) {
        // A null or empty reply skips parsing and only closes the loading dialog; no listener
        // callback is made on that path.
        if (!StringUtils.isEmpty(jsonString)) {
            BaseResult baseResult = JsonParser.parseObject(BaseResult.class, jsonString);
            ChargeStyleResp storeResult;
            // Success needs resultCode 0, a parsed ChargeStyleResp and a non-empty resultMessage,
            // which holds the JSON array of channels; storeResult is assigned inside the condition
            // and is used only after its null check passes.
            if (baseResult != null && 0 == baseResult.resultCode
                    && (storeResult = JsonParser.parseNestedObject(ChargeStyleResp.class, jsonString)) != null
                    && !StringUtils.isEmpty(storeResult.getResultMessage())) {
                ChargeList[] storeCoins = JsonParser.parseArray(ChargeList.class,
                        storeResult.getResultMessage());
                List<ChargeList> orderList = manager.toList(storeCoins);

                // toList returns null for a null or empty array, so both checks catch a reply with
                // no channels.
                if (orderList != null && orderList.size() != 0) {
                    manager.orderList = orderList;

                    // styleType picks the channel to launch: for example, 21 with a listed code 21
                    // starts PrepayLauncher.
                    manager.startPayByType(storeResult.getStyleType());
                }
            } else if (baseResult != null && baseResult.resultMessage != null &&
                    baseResult.resultMessage.length() != 0) {
                String errorMessage = baseResult.resultMessage;
            }
        }
        // This runs on every path, so the loading dialog closes even after a launcher has started.
        LoadingDialog.dismissLoadingDialog(manager.loadingDialog);

    }


    @Override
    public Activity getActivity() {
        return manager.activity;
    }
}
