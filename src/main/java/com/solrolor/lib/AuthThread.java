/*
 * Each run handles one request and then ends. The code branch calls the server, then sleeps once
 * per second to report the seconds left. The login branch stores the account, and the order when
 * there is one, before reporting success. Every report goes through notifyHandler, which drops it
 * once cancelled is set, so a cancelled thread stays silent even though a server call already
 * under way still finishes.
 */
package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.bean.GetVerificationCodeResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

/**
 * Phone login. With getCode it asks the server to send a code to the phone, then counts down
 * before another may be asked for; else it logs in with the code and saves the account and its
 * order. Messages: 0 start, 1 failure (obj: the server's error code, "" when unreachable),
 * 2 logged in / countdown over, 3 countdown text (obj), 4 code sent.
 */
public class AuthThread extends Thread {
    public static final int STATE_START = 0;
    public static final int STATE_FAILURE = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_COUNTDOWN = 3;
    public static final int STATE_CODE_SENT = 4;
    private static final int COUNTDOWN_SECONDS = 60;

    private Context context;
    private Handler handler;
    private boolean getCode;
    private String phone;
    private String code;
    /**
     * Set from outside to stop reports and to end the countdown at its next check.
     */
    public boolean cancelled = false;

    public AuthThread(Context context, Handler handler, boolean getCode, String phone, String code) {
        this.context = context;
        this.handler = handler;
        this.getCode = getCode;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void run() {
        // Sent first in both branches, before any network call.
        notifyHandler(STATE_START, "");
        if (getCode) {
            GetVerificationCodeResponse response = BeautyApi.requestVerificationCode(phone);
            if (response == null) {
                notifyHandler(STATE_FAILURE, "");
            } else if (response.getState() != 0) {
                // The state code becomes a string; only "" means there was no response at all.
                notifyHandler(STATE_FAILURE, "" + response.getState());
            } else {
                notifyHandler(STATE_CODE_SENT, "");
                try {
                    // Counts 60, 59 and so on down to 1, one report per second; cancel is checked
                    // before each report, so at most the current second's sleep runs to its end.
                    for (int left = COUNTDOWN_SECONDS; left > 0 && !cancelled; left--) {
                        notifyHandler(STATE_COUNTDOWN, String.valueOf(left));
                        sleep(1000);
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the thread without the final success message.
                    return;
                }
                // Sent when the countdown ends so the caller can allow another request; after a
                // cancel, notifyHandler drops it.
                notifyHandler(STATE_SUCCESS, "");
            }
            return;
        }

        LoginResponse response = BeautyApi.login(phone, code);
        if (response == null) {
            notifyHandler(STATE_FAILURE, "");
        } else if (response.getState() != 0) {
            notifyHandler(STATE_FAILURE, "" + response.getState());
        } else {
            // The account is saved before the order, and the order only when the response carries
            // one.
            UserSession.saveAccount(context, response);
            OrderInfoResponse orderInfoResponse = response.getOrderInfo();
            if (orderInfoResponse != null) {
                UserSession.saveOrderInfo(context, orderInfoResponse);
            }
            notifyHandler(STATE_SUCCESS, "");
        }
    }

    public void notifyHandler(int state, Object object) {
        if (cancelled) {
            return;
        }
        if (handler != null) {
            // A new Message is built each time; with a null handler, every report does nothing.
            Message msg = new Message();
            msg.what = state;
            msg.obj = object;
            handler.sendMessage(msg);
        }
    }
}
