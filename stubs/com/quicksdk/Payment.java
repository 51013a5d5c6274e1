// Stand-in for the QuickSDK channel SDK, a sign-in and payment service that no registry serves.
// It answers unpaid; only a test's own call to setPaid makes it report a payment.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;

import java.util.UUID;

public class Payment {
    public static final String UNPAID = "not paid: this build has no payment service";
    private static final Payment instance = new Payment();
    private boolean paid = false;

    public static Payment getInstance() { return instance; }

    /** For tests only. */
    public void setPaid(boolean paid) { this.paid = paid; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        PayNotifier notifier = QuickSDK.getInstance().getPayNotifier();
        if (paid) {
            notifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            notifier.onFailed(orderInfo.getCpOrderID(), UNPAID, orderInfo.getExtrasParams());
        }
    }
}
