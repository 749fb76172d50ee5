/*
 * Runs a login request off the main thread and reports its progress to a Handler as Message codes.
 * run posts STATE_START, calls BeautyApi.wxLogin with the profile fields given to the constructor,
 * stores the account and any order info through UserSession when the response state is 0, then
 * posts success or failure. Setting cancelled stops every later post from reaching the handler,
 * but the request itself still runs to the end.
 */
package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import unnamed.CryptoUtil;

public class LoginThread extends Thread {
    public static final int STATE_START = 0;
    public static final int STATE_FAILURE = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_RETRY = 3;
    public static final int STATE_CANCEL = 4;

    private Context context;
    private Handler handler;
    private String platform;
    private int loginType;
    private String nickname;
    private String headUrl;
    private String openId;
    private String unionId;
    /**
     * Read only in notifyHandler, so setting it mutes the thread's messages without interrupting
     * run.
     */
    public boolean cancelled = false;

    public LoginThread(Context context, Handler handler, String platform, int loginType, String nickname, String headUrl, String openId, String unionId) {
        this.context = context;
        this.handler = handler;
        this.platform = platform;
        this.loginType = loginType;
        this.nickname = nickname;
        this.headUrl = headUrl;
        this.openId = openId;
        this.unionId = unionId;
    }

    @Override
    public void run() {
        notifyHandler(STATE_START, "");

        LoginResponse response = BeautyApi.wxLogin(platform, loginType, nickname, headUrl, openId, unionId);
        if (response != null) {
            // State 0 is success; any other state is sent as its decimal text in msg.obj, e.g.
            // state 3 arrives as "3".
            if (response.getState() == 0) {
                // Account and order info are both stored before STATE_SUCCESS is posted, so a
                // handler reacting to success can already read them.
                UserSession.saveAccount(context, response);
                OrderInfoResponse orderInfoResponse = response.getOrderInfo();
                if (orderInfoResponse != null) {
                    UserSession.saveOrderInfo(context, orderInfoResponse);
                }
                notifyHandler(STATE_SUCCESS, "");
            } else {
                notifyHandler(STATE_FAILURE, "" + response.getState());
            }
        } else {
            // A null response is reported as failure with text from CryptoUtil.decodeXor rather
            // than a state code.
            notifyHandler(STATE_FAILURE, CryptoUtil.decodeXor(""));
        }
    }

    /**
     * Walks from the last char backwards, XORing chars alternately with 14 and 19; for a 3-char
     * input, indexes 2 and 0 use 14 and index 1 uses 19. Output length equals input length, and a
     * non-String argument throws ClassCastException.
     */
    public static String xorDecode(Object input) {
        String str = (String) input;
        char[] chars = new char[str.length()];
        for (int i = str.length() - 1; i >= 0; ) {
            chars[i] = ((char) (str.charAt(i) ^ 14));
            i--;
            if (i < 0) {
                break;
            }
            chars[i] = ((char) (str.charAt(i) ^ 19));
            i--;
        }
        return new String(chars);
    }

    /**
     * The message goes out only when not cancelled and a handler exists; it is then delivered on
     * the handler's looper thread, with state as what and object as obj.
     */
    public void notifyHandler(int state, Object object) {
        if (cancelled) {
            return;
        }
        if (handler != null) {
            Message msg = new Message();
            msg.what = state;
            msg.obj = object;
            handler.sendMessage(msg);
        }
    }
}
