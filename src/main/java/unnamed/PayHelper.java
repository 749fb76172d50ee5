/*
 * startPay forwards to PaySdk.pay and turns its single orderId answer into the two-way
 * PaymentCallback.
 */
package unnamed;

import android.content.Context;

import billing.PaySdk;

/**
 * Pays for a plan through the payment SDK; the order id it hands back is what the server's
 * order check (OrderSubmitter) takes.
 */
public class PayHelper {
    public static void startPay(Context context, int planType, PaymentCallback callback) {
        PaySdk.pay(context, planType, orderId -> {
            // A null orderId is the only failure signal; any non-null id goes to onSuccess.
            if (orderId != null) {
                callback.onSuccess(orderId);
            } else {
                callback.onFailed();
            }
        });
    }
}
