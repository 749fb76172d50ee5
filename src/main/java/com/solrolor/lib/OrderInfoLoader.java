/*
 * Runs on its own thread to submit an order of the given type through BeautyApi.saveOrder, using
 * the stored account's uid and token when there is one. Progress goes to the caller's Handler as
 * messages: STATE_LOADING first, then STATE_SUCCESS once the returned order info is saved through
 * UserSession, or otherwise STATE_FAILED. Launch it with start(), because calling run() directly
 * would do the network call on the caller's thread.
 */
package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

public class OrderInfoLoader extends Thread {
    /**
     * run() itself posts only LOADING, SUCCESS and FAILED.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_NO_NETWORK = -1;
    public static final int STATE_NOT_LOGIN = -2;
    public static final int STATE_SERVER_ERROR = -3;

    private Context context;
    private Handler handler;
    private int orderType;
    private String packageName;

    public OrderInfoLoader(Context context, Handler handler, int orderType, String packageName) {
        this.context = context;
        this.handler = handler;
        this.orderType = orderType;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        postState(STATE_LOADING, "");
        String uid = "";
        String token = "";
        try {
            LoginResponse account = UserSession.loadAccount(this.context);
            // With no stored account, or when isAlive() is false, the request still goes out, with
            // empty uid and token.
            if (account != null && account.isAlive()) {
                uid = account.getUid();
                token = account.getToken();
            }

            OrderInfoResponse orderInfo = BeautyApi.saveOrder(this.orderType, uid, token);
            // Only a non-null response with status 0 counts as success. A null response, any other
            // status or any exception ends at STATE_FAILED below.
            if (orderInfo != null && orderInfo.getStatus() == 0) {
                UserSession.saveOrderInfo(this.context, orderInfo);
                postState(STATE_SUCCESS, "");
                return;
            }
        } catch (Exception e) {
            //ignore
        }
        postState(STATE_FAILED, "");
    }

    public void postState(int state, Object obj) {
        if (this.handler != null) {
            Message msg = new Message();
            msg.what = state;
            // msg.obj is set to packageName whatever obj is passed, so the Handler reads the state
            // from what and the package name from obj.
            msg.obj = packageName;
            this.handler.sendMessage(msg);
        }
    }
}
