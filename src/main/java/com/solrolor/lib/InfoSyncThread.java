/*
 * Background worker that refreshes cached server data and reports progress to an optional Handler,
 * posting MSG_START first and MSG_DONE last. It first fetches order info, either with the stored
 * account's uid and token or anonymously, and retries in quick or polling mode. When no order
 * arrives it falls back to a built-in default. It then checks for an upgrade and, outside quick
 * mode, refreshes channel info, message, authority data, splash ad, kf info and app list, saving
 * each result through UserSession. Static timestamps shared by all instances limit order, channel
 * and kf requests to one a minute.
 */
package com.solrolor.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetAppListResponse;
import com.solrolor.lib.bean.GetAuthorityDataResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.TextDecoder;

public class InfoSyncThread extends Thread {
	public static final int MSG_START = 0;
	public static final int MSG_UPDATE = 1;
	public static final int MSG_DONE = 2;
	
	private int infoRefreshInterval = 3600000;
	private int upgradeRefreshInterval = 3600000;
	private Context appContext;
	private Handler handler;
	
	/**
	 * Set from another thread through setKeepPolling. While true, the order loop ignores the
	 * one-minute throttle and retries every 500 ms until an order syncs or five tries pass.
	 */
	private boolean keepPolling=false;

	private boolean quickMode = false;
	private boolean forceFetch=false;
	/**
	 * Static, so the throttle covers every instance in the process; zero means never fetched, so
	 * the first check is expired.
	 */
	private static long lastOrderTime = 0;
	private static long lastChannelTime = 0;
	private static long lastKfTime = 0;
	
	public InfoSyncThread(Context context, Handler statusHandler, boolean forceFetch) {
		super();
		appContext = context;
		handler = statusHandler;
		this.forceFetch = forceFetch;
	}
	
	public InfoSyncThread(Context context, Handler statusHandler, boolean forceFetch, boolean quickMode) {
		super();
		appContext = context;
		handler = statusHandler;
		this.forceFetch = forceFetch;
		this.quickMode = quickMode;
	}
	
	/**
	 * True only when now is strictly past updateTime + periodTime; e.g. 1,000,000 with a 60,000
	 * period expires from 1,060,001 ms.
	 */
	private boolean isExpired(long updateTime, long periodTime) {
		boolean needUpdate = false;
		long timestamp = System.currentTimeMillis();
		if (timestamp > (updateTime+periodTime)) {
			needUpdate = true;
		}
		return needUpdate;
	}
	
	private boolean shouldRefreshInfo() {
		if (forceFetch) return true;
		if (UserSession.isCheckInfoExpired(appContext,infoRefreshInterval)) return true;
		return false;
	}
	
	private boolean shouldCheckUpgrade() {
		// forceFetch skips the stored check time; otherwise a check runs once more than an hour
		// has passed since the last one.
		if (forceFetch) return true;
		if (UserSession.isCheckUpgradeExpired(appContext,upgradeRefreshInterval)) return true;
		return false;
	}
	
	private void saveDefaultOrder() {
		OrderInfoResponse orderInfo = UserSession.loadOrderInfo(appContext); 
		// Writes only when no order is cached, so a previously synced order is never replaced by
		// these defaults.
		if (orderInfo==null) {
			orderInfo = new OrderInfoResponse();
			orderInfo.setStatus(0);
			orderInfo.setPaytype(3);
			orderInfo.setEnddate(ChannelInfoResponse.decode(""));
			orderInfo.setIsFree(2);
			orderInfo.setMfday(-1L);
			orderInfo.setIsf(0);
			List<OrderInfoResponse.PayinfoBean> paylist = new ArrayList<OrderInfoResponse.PayinfoBean>();
			OrderInfoResponse.PayinfoBean payinfo = new OrderInfoResponse.PayinfoBean(TextDecoder.decode(""), 1, 
					ChannelInfoResponse.decode(""), 2, 30, 
					TextDecoder.decode(""));
			paylist.add(payinfo);
			payinfo = new OrderInfoResponse.PayinfoBean(ChannelInfoResponse.decode(""), 2, 
					TextDecoder.decode(""), 3, 3, 
					ChannelInfoResponse.decode(""));
			paylist.add(payinfo);
			payinfo = new OrderInfoResponse.PayinfoBean(TextDecoder.decode(""), 3, 
					ChannelInfoResponse.decode(""), 5, 10, 
					TextDecoder.decode(""));
			paylist.add(payinfo);
			orderInfo.setPayinfo(paylist);
			UserSession.saveOrderInfo(appContext, orderInfo);
			UserSession.setCheckInfoTime(appContext);
		}
	}
	
	@Override
	public void run() {
		postMessage(MSG_START,"");
		int triedTimes = 0;
		boolean orderSynced = false;
		try {
			// Quick or polling mode always enters the loop. Plain mode enters only when the last
			// successful order fetch is over a minute old, and no run makes more than five
			// attempts.
			while ((triedTimes<5)&&(quickMode || keepPolling || isExpired(lastOrderTime, 1000*60l))) {
				OrderInfoResponse infoResp = null;
				boolean hasLogin=false;
				// In account mode a live stored login fetches that user's order; without one, the
				// anonymous endpoint is used.
				if (AppConfig.accountMode) {
					LoginResponse accountResult = UserSession.loadAccount(appContext);
					if (accountResult!=null && accountResult.isAlive()) {
						hasLogin = true;
						infoResp = BeautyApi.getOrderInfoAppUser(accountResult.getUid(), accountResult.getToken());
					}
				}
				if (!hasLogin) infoResp = BeautyApi.getNewOrderInfo();
				// Only status 0 counts as success; anything else leaves orderSynced false so the
				// loop may try again.
				if ((infoResp != null) && (infoResp.getStatus() == 0)) {
					if (AppConfig.accountMode) {
						if (infoResp.getIslogin() == 1) { // Clear login token
							UserSession.clearLoginToken(appContext);
						}
					}
					UserSession.saveOrderInfo(appContext, infoResp);
					UserSession.setCheckInfoTime(appContext);
					if (!AppConfig.accountMode || !hasLogin) {
						PayStatusUtils.refreshPayState(0);
					}
					lastOrderTime = System.currentTimeMillis();
					orderSynced = true;
				}
				// Polling waits 500 ms between tries and stops at the first success. Quick mode
				// waits 6 s even after a success and keeps going until five attempts. Plain mode
				// makes a single attempt.
				if (quickMode || keepPolling) {
					if (keepPolling) {
						if (orderSynced) break;
						else sleep(500);
					} else sleep(1000*6);
				} else break;
				triedTimes++;
			}
			// This also runs when the throttle skipped the loop, and then has no effect if an
			// order is already cached.
			if (!orderSynced && !quickMode) {
				saveDefaultOrder();
			}
		} catch (Exception ex) {ex.printStackTrace();}
		
		try {
			// A null response leaves the stored upgrade flag as it was; a non-zero status clears
			// it.
			if (shouldCheckUpgrade()) {
				if (!quickMode) {
					UpgradeResponse upgraderesp = BeautyApi.upgrade();
					if (upgraderesp != null) {
						if (upgraderesp.getStatus() == 0) {
							UserSession.saveUpgrade(appContext, upgraderesp);
							UserSession.setUpgradeFlag(appContext, true);
						} else {
							UserSession.setUpgradeFlag(appContext, false);
						}
					}
				}
			}} catch (Exception ex) {ex.printStackTrace();}
		// The channel stamp moves only when channel info comes back, so message, authority and
		// splash requests repeat on every run until it does.
		if(!quickMode){
            if (isExpired(lastChannelTime,1000*60l)) {
               ChannelInfoResponse channelresp = BeautyApi.getChannelInfo();
                if (channelresp != null) {
                    UserSession.saveChannelInfo(appContext, channelresp);
                    lastChannelTime = System.currentTimeMillis();
                }
                ChanelMessageResponse msgresponse = BeautyApi.getChannelMessage();
                if (msgresponse!=null) {
                    UserSession.saveMessage(appContext, msgresponse);
                }
                GetAuthorityDataResponse authresp = BeautyApi.getAuthorityData();
                    if (authresp!=null) {
                    UserSession.saveAuthorityData(appContext, authresp);
                }
                GetSplashADResponse adresp = BeautyApi.getSplashAd();
                if (adresp != null) {
                    if(!AppConfig.splashAdShown && adresp.getIsad() == 0){
                        AppConfig.splashAdShown = true;
                    }
                    UserSession.saveSplashAd(appContext, adresp);
                }
            }
            try {
                if (isExpired(lastKfTime, 1000*60l)) {
                    String kfresp = BeautyApi.getKfInfo();
                    if (kfresp != null) {
                        UserSession.saveKfInfo(appContext, kfresp);
                        lastKfTime = System.currentTimeMillis();
                    }
                }
            } catch (Exception ex) {ex.printStackTrace();}

            // The app list has no throttle and is fetched on every non-quick run.
            GetAppListResponse applistresp = BeautyApi.getAppList();
            if (applistresp != null) {UserSession.saveAppList(appContext, applistresp);}
        }
		postMessage(MSG_DONE,"");
	}
	
	public void postMessage(int msgCode, Object msg) {
		if (handler != null) {
			Message appMessage = new Message();
			appMessage.what = msgCode;
			appMessage.obj = msg;
			handler.sendMessage(appMessage);
		}
	}
	
	public void setKeepPolling(boolean keepPolling) {
		this.keepPolling = keepPolling;
	}
}
