// Stand-in for the payment SDK behind unnamed.PayHelper (the pay apps that take the money), a
// billing service that can't be had here. It answers unpaid: only a test's own call to setPaid
// makes the next payment go through, under the order id the test gives (the id that the test also
// marks paid in the backend stand-in, BackendServer.setPaid, for the server's Ispay check).
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PaySdk {
    public interface PayListener {
        /** The order id of the payment made, or null when nothing was paid. */
        void onResult(String orderId);
    }

    private static String paidOrderId;

    /** Test only: the next payment goes through under this order id. */
    public static synchronized void setPaid(String orderId) {
        paidOrderId = orderId;
    }

    /** Takes the payment for a plan and answers on the main thread, as the pay app returns. */
    public static void pay(Context context, int planType, PayListener listener) {
        String orderId;
        synchronized (PaySdk.class) {
            orderId = paidOrderId;
            paidOrderId = null;
        }
        Log.i("PaySdk", "plan " + planType + (orderId == null ? ": not paid" : ": paid, order " + orderId));
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(orderId));
    }
}
