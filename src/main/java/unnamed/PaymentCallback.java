/*
 * Each default pair forwards into the other, so an implementer overrides the pair it uses;
 * overriding neither turns every answer into a no-op.
 */
package unnamed;

/**
 * The answer of PayHelper.startPay: onSuccess(orderId) when the payment went through, onFailed()
 * when it did not. The VIP screen's form of it gets the same answers as onError(orderId) and
 * onSuccess().
 */
public interface PaymentCallback {
    /**
     * Overriding this method cuts the forward, and onError then no longer hears about a successful
     * payment.
     */
    default void onSuccess(String orderId) {
        onError(orderId);
    }

    default void onFailed() {
        onSuccess();
    }

    default void onError(String orderId) {
    }

    default void onSuccess() {
    }
}
