/*
 * Checks that order polling settles a paid order and leaves an unknown one pending. The test signs
 * in and enters a server, then asks GameApiClient for a charge while StandInBackend.paid is set.
 * The code in that reply becomes an order id, stored next to an id the backend has never issued.
 * The test then starts OrderManager polling and waits until only one valid order is left. It
 * expects status 3 on the paid order, a pollIntervalMs of 1000 and a recentWindowMs of 3600000.
 */
package com.cyvalio.sdk.pay.common.order;

import static com.cyvalio.sdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.cyvalio.sdk.SdkManager;
import com.cyvalio.sdk.device.JsonParser;
import com.cyvalio.sdk.entity.RoleInfo;
import com.cyvalio.sdk.login.LoginManager;
import com.cyvalio.sdk.model.GameRoleInfo;
import com.cyvalio.sdk.pay.PayFlow;
import com.cyvalio.sdk.pay.common.bean.ChargeResp;
import com.cyvalio.sdk.pay.common.bean.Pay;
import com.cyvalio.sdk.request.GameApiClient;
import com.cyvalio.server.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderPollingTest extends PayFlow {

    /**
     * Money 6 and paymentId 21 match the price and quantity of the charge request below, so the
     * stored row describes the same purchase.
     */
    private static OrderRecord order(String id) {
        OrderRecord order = new OrderRecord();
        order.orderId = id;
        order.money = 6;
        order.paymentId = 21;
        return order;
    }

    @Test
    public void pollingMarksThePaidOrderAndTakesTheIntervalFromTheReply() {
        login();
        SdkManager.getInstance().setGameRoleInfo(activity, role(), RoleInfo.ENTER_SERVER);
        // Waits until LoginManager.config is filled, so the charge request below runs after
        // sign-in has finished.
        waitFor(() -> LoginManager.config != null);

        StandInBackend.paid = true;
        Pay pay = new Pay();
        pay.setQuantity(21);
        pay.setPrice(6);
        // The nested code in the charge reply is the id the backend knows as paid; it is stored as
        // the first order.
        String reply = GameApiClient.getInstance(activity).requestCharge(pay, new GameRoleInfo("s1", "Server One", "Knight", "r1", "20", "1", "order"));
        String paidId = JsonParser.parseNestedObject(ChargeResp.class, reply).getCode();

        OrderDbHelper db = new OrderDbHelper(activity);
        db.insertOrder(order(paidId));
        db.insertOrder(order("unknown-1"));
        OrderManager.getInstance(activity).startPolling();

        // Polling runs off the test thread, so the test polls until the valid-order query returns
        // a single row.
        waitFor(() -> db.queryValidOrders(0).size() == 1);
        assertEquals("unknown-1", ((OrderRecord) db.queryValidOrders(0).get(0)).orderId);
        assertEquals(3, db.queryOrder(paidId).status);
        assertEquals(1000, OrderManager.pollIntervalMs);
        assertEquals(3600000, OrderManager.recentWindowMs);
    }
}
