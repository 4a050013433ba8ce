/*
 * Process-wide singleton that owns the order database and a single background thread. startPolling
 * queues an OrderPollTask on that thread; the task reads valid orders and hands them to
 * syncOrders. syncOrders sends them to the server through GameApiClient and writes back items the
 * server reports with status 3. The two static timing fields are shared with the task, and each
 * server reply overwrites them for later rounds.
 */
package com.cyvalio.sdk.pay.common.order;

import android.content.Context;

import com.cyvalio.sdk.request.GameApiClient;
import com.cyvalio.sdk.pay.common.bean.OrderLists;
import com.cyvalio.sdk.pay.common.bean.OrderResult;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class OrderManager {
    private static OrderManager instance;
    private Context context;
    OrderDbHelper dbHelper;
    /**
     * 3,600,000 ms to start with. The poll task passes it to queryValidOrders as the window, and
     * response.getExpire() replaces it.
     */
    static long recentWindowMs = 60 * 60 * 1000;  // 默认1小时
    /**
     * Sleep of 60,000 ms between poll rounds to start with; response.getTimeout() replaces it.
     */
    static long pollIntervalMs = 60 * 1000;       // 默认1分钟
    /**
     * Time of the last server query; 0 means none yet, which lets the first call pass the
     * throttle.
     */
    private long lastSyncMs = 0;
    /**
     * A single thread, so queued poll tasks run one after another, never side by side.
     */
    private java.util.concurrent.ExecutorService executor = Executors.newSingleThreadExecutor();

    private OrderManager(Context context) {
        this.context = context;
        this.dbHelper = new OrderDbHelper(context);
    }

    /**
     * Synchronized so that concurrent first calls create one instance. Later calls ignore ctx and
     * return the existing manager.
     */
    public static synchronized OrderManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new OrderManager(ctx);
        }
        return instance;
    }

    void syncOrders(ArrayList orders) {
        if (orders == null) return;
        OrderLists orderList = new OrderLists();
        java.util.ArrayList<OrderResult> items = new java.util.ArrayList<>();
        long mostRecentMs = 0;
        // Each record becomes an OrderResult with paymentId as its code and an empty pay URL; the
        // newest create_time is tracked for the throttle.
        for (OrderRecord o : (java.util.ArrayList<OrderRecord>) orders) {
            OrderResult item = new OrderResult();
            item.setOrderNo(o.orderId);
            item.setAmount(o.money);
            item.setCode(o.paymentId);
            item.setStatus(o.status);
            item.setPayUrl("");
            items.add(item);
            if (o.createTime > mostRecentMs) mostRecentMs = o.createTime;
        }
        orderList.setOrders(items);
        // 最近一小时内的订单每次都刷新，老订单5分钟刷一次
        long now = System.currentTimeMillis();
        // An order under an hour old forces a request every round. Otherwise a request within the
        // last 5 minutes skips this round: with the newest order 2 h old, a last sync 3 min ago
        // returns early, while one 6 min ago sends. An empty list leaves mostRecentMs at 0, so it
        // counts as old.
        boolean isRecent = (now - mostRecentMs) <= 60 * 60 * 1000;
        if (!isRecent && lastSyncMs > 0 && (now - lastSyncMs) < 5 * 60 * 1000) return;
        OrderLists response = GameApiClient.getInstance(context).queryChargeResult(orderList);
        // Stamped even when the response is null, so a failed call also starts the 5-minute wait.
        lastSyncMs = now;
        if (response != null && response.getOrders() != null && dbHelper != null) {
            recentWindowMs = response.getExpire();
            pollIntervalMs = response.getTimeout();
            for (OrderResult item : (java.util.ArrayList<OrderResult>) response.getOrders()) {
                // Only status-3 items are written; queryValidOrders then leaves those rows out of
                // later rounds.
                if (item.getStatus() == 3) {
                    if (dbHelper.updateStatus(item.getOrderNo(), item.getStatus()) > 0) {
                        OrderRecord monitorOrder = dbHelper.queryOrder(item.getOrderNo());
                        if (monitorOrder != null && monitorOrder.goodsCount != null) {
                            try {
                                Integer.parseInt(monitorOrder.goodsCount);
                            } catch (Exception ignored) { }
                        }
                    }
                }
            }
        }
    }

    public void startPolling() {
        executor.execute(new OrderPollTask(this));
    }

}
