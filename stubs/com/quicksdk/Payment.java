// Stand-in for the outside channel aggregation SDK: billing, which answers unpaid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

public class Payment {

	private static final Payment mInstance = new Payment();

	/** Only test code sets this: orders are then answered as paid. */
	public static boolean paid;

	private OrderInfo mLastOrder;
	private GameRoleInfo mLastRole;

	public static Payment getInstance() {
		return mInstance;
	}

	public void pay(Activity activity, final OrderInfo orderInfo, GameRoleInfo roleInfo) {
		mLastOrder = orderInfo;
		mLastRole = roleInfo;
		final PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
		if (paid) {
			final String quickOrderId = UUID.randomUUID().toString();
			QuickSDK.post(() -> notifier.onSuccess(quickOrderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams()));
		} else {
			QuickSDK.post(() -> notifier.onFailed(orderInfo.getCpOrderID(), "-1", "unpaid"));
		}
	}

	public OrderInfo getLastOrder() {
		return mLastOrder;
	}

	public GameRoleInfo getLastRole() {
		return mLastRole;
	}
}
