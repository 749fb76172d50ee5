/*
 * Builds the lowercased JSON body describing this device and install for an order request. An
 * OrderInfoRequest is filled from DeviceInfo fields and, when AppConfig.backupEnabled is set, from
 * the saved PayData compared against the last saved OrderInfoResponse, which yields the isf flag.
 * Gson serializes the request at the end. An exception in the outer block returns an empty string,
 * while one in the backup block only leaves the backup fields unset.
 */
package com.solrolor.lib;

import com.com.wechat.special.lib.VipStatusManager;
import com.google.gson.Gson;
import com.solrolor.lib.bean.OrderInfoRequest;
import com.solrolor.lib.bean.OrderInfoResponse;

import unnamed.AppConfig;
import unnamed.HostApplication;

public class OrderRequestBuilder {

    public static String buildOrderJson() {
        String data = "";
        try {
            OrderInfoRequest app = new OrderInfoRequest();
            app.setPackagename(DeviceInfo.packageName);
            app.setVercode(DeviceInfo.versionCode);
            app.setUniqueid(DeviceInfo.uniqueId);
            app.setImei(DeviceInfo.imei);
            // Integer.parseInt throws on a non-numeric channelId, which makes the outer catch
            // return an empty string.
            app.setChanleid(Integer.parseInt(DeviceInfo.channelId));
            app.setAndroidver(DeviceInfo.androidId);
            app.setModel(DeviceInfo.model);
            app.setMd5("");
            app.setBrand(DeviceInfo.brand);
            app.setSvername(DeviceInfo.systemVersion);
            if (AppConfig.backupEnabled) {
                try {
                    PayData payData = PayStatusUtils.loadPayData();
                    if (payData != null) {
                        app.setBakid(payData.uniqueId);
                        // Price types 1 and 4 send baktime -1 instead of the saved pay time.
                        if (payData.priceType == 1 || payData.priceType == 4) {
                            app.setBaktime(-1);
                        } else {
                            app.setBaktime(payData.payTime);
                        }

                        OrderInfoResponse orderInfoResponse = UserSession.loadOrderInfo(HostApplication.getInstance().getHostContext());
                        boolean isf = false;
                        // isf stays 0 when no order info is saved or when
                        // VipStatusManager.isDailyCheckDue returns true.
                        if (orderInfoResponse != null && !VipStatusManager.isDailyCheckDue()) {
                            int lastPriceType = orderInfoResponse.getPricetype();
                            // isf becomes 1 when exactly one of the two price types is 1 or 4, or
                            // when neither is and payTime is more than 86,400,000 ms past the
                            // saved end time; e.g. endtime 0 with payTime 90,000,000 sets it.
                            if (payData.priceType == 1 || payData.priceType == 4) {
                                if (lastPriceType != 1 && lastPriceType != 4) {
                                    isf = true;
                                }
                            } else {
                                if (lastPriceType == 1 || lastPriceType == 4) {
                                    isf = true;
                                } else if (payData.payTime - orderInfoResponse.getEndtime() > 1000L * 60 * 60 * 24) {
                                    isf = true;
                                }
                            }
                        }
                        if (isf) {
                            app.setIsf(1);
                        } else {
                            app.setIsf(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                app.setBakid("");
                app.setBaktime(0);
                app.setIsf(0);
            }
            // Lowercasing covers keys and values alike, so strings such as model and brand are
            // sent in lower case.
            data = new Gson().toJson(app).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Same backward alternating XOR as in LoginThread, but with keys 80 for the last position and
     * '1' for the one before it.
     */
    public static String xorDecode(Object input) {
        String str = (String) input;
        char[] chars = new char[str.length()];
        for (int i = str.length() - 1; i >= 0; ) {
            chars[i] = ((char) (str.charAt(i) ^ 80));
            i--;
            if (i < 0) {
                break;
            }
            chars[i] = ((char) (str.charAt(i) ^ '1'));
            i--;
        }
        return new String(chars);
    }
}
