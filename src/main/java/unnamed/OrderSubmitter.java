/*
 * Runs the paid-state check off the main thread and delivers its yes or no back on the main
 * looper. submit builds the worker Thread but does not start it, so the caller must call start().
 * createSubmitThread adapts the older SubmitCallback, with its onFailed, onto the same path. The
 * worker asks getIsPay and refreshes the cached order info through UserSession before it reports
 * success.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solrolor.lib.BeautyApi;
import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.GetIsPayResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

/**
 * Reports a payment to the server (Ispay with the payment's order id). When the server holds it
 * as paid, the order is fetched anew and cached, and the listener hears success on the main
 * thread; otherwise it hears failure.
 */
public class OrderSubmitter {
    public interface SubmitListener {
        void onSuccess();

        void onFailure();
    }

    public interface SubmitCallback {
        void onSuccess();

        void onFailed();
    }

    /**
     * Returns an unstarted Thread, so nothing reaches the server until the caller starts it; each
     * run that finishes gives the listener exactly one call.
     */
    public static Thread submit(Context context, String uid, String token, String orderId, SubmitListener listener) {
        return new Thread(() -> {
            boolean paid = submitOrder(context, uid, token, orderId);
            // The answer is posted through a Handler on the main looper, so listener code can
            // touch views while the network work stays on the worker thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (paid) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            });
        });
    }

    /**
     * payChannel is handed to submit as its orderId, so this value goes to getIsPay unchanged
     * despite the different name.
     */
    public static Thread createSubmitThread(Context context, String uid, String token, String payChannel, SubmitCallback callback) {
        return submit(context, uid, token, payChannel, new SubmitListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                callback.onFailed();
            }
        });
    }

    private static boolean submitOrder(Context context, String uid, String token, String orderId) {
        GetIsPayResponse response = BeautyApi.getIsPay(uid, token, orderId);
        // A null response, a state other than 0 or an ispay other than 1 each count as unpaid. For
        // example, state 0 with ispay 0 returns false, and the cached order info is left as it
        // was.
        if (response == null || response.getState() != 0 || response.getIspay() != 1) {
            return false;
        }
        // A null or empty uid takes getNewOrderInfo, which takes no uid or token; any other uid
        // takes getOrderInfoAppUser with the token.
        OrderInfoResponse orderInfo = uid == null || uid.isEmpty()
                ? BeautyApi.getNewOrderInfo() : BeautyApi.getOrderInfoAppUser(uid, token);
        // A failed refresh still returns true: the payment is already confirmed, and only the
        // cached order info is not updated.
        if (orderInfo != null) {
            UserSession.saveOrderInfo(context, orderInfo);
        }
        return true;
    }
}
