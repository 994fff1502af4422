/*
 * Stand-in for the channel SDK's billing: prints the order and answers unpaid through the
 * PayNotifier.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() { return instance; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        System.out.println("quicksdk pay " + orderInfo + " " + roleInfo);
        QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
    }
}
