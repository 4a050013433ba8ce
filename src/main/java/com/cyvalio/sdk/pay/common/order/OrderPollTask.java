/*
 * Endless loop on OrderManager's executor thread. Each round, if LoginManager.config is set, it
 * loads valid orders in the current window, syncs any it finds, then sleeps for the current
 * interval.
 */
package com.cyvalio.sdk.pay.common.order;

import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.login.LoginManager;

import java.util.ArrayList;

/**
 * 订单轮询任务
 */
class OrderPollTask implements Runnable {
    final OrderManager manager;
    OrderPollTask(OrderManager manager) { this.manager = manager; }
    public void run() {
        for (;;) {
            try {
                if (LoginManager.config != null) {
                    // The static window and interval are read afresh each round, so values from
                    // the last server reply apply here.
                    ArrayList validOrders = manager.dbHelper.queryValidOrders(OrderManager.recentWindowMs);
                    if (validOrders != null && validOrders.size() > 0) {
                        manager.syncOrders(validOrders);
                    }
                }
                Thread.sleep(OrderManager.pollIntervalMs);
            } catch (InterruptedException e) {
                Logger.logErrorPrefixed("stp error.", e.toString());
            }
        }
    }
}
