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
    private String account;
    private int channel;
    private String appKey;
    private String openId;
    private String version;
    private String token;
    public boolean cancelled = false;

    public LoginThread(Context context, Handler handler, String account, int channel, String appKey, String openId, String version, String token) {
        this.context = context;
        this.handler = handler;
        this.account = account;
        this.channel = channel;
        this.appKey = appKey;
        this.openId = openId;
        this.version = version;
        this.token = token;
    }

    @Override
    public void run() {
        notifyHandler(STATE_START, "");

        LoginResponse r = BeautyApi.wxLogin(account, channel, appKey, openId, version, token);
        if (r != null) {
            if (r.getState() == 0) {
                UserSession.saveAccount(context, r);
                OrderInfoResponse orderInfoResponse = r.getOrderInfo();
                if (orderInfoResponse != null) {
                    UserSession.saveOrderInfo(context, orderInfoResponse);
                }
                notifyHandler(STATE_SUCCESS, "");
            } else {
                notifyHandler(STATE_FAILURE, "" + r.getState());
            }
        } else {
            notifyHandler(STATE_FAILURE, CryptoUtil.decodeXor(""));
        }
    }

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
