/*
 * Static fields filled in three steps and read by the request code: build data when the class
 * loads, app data from setAppInfo, and device ids from initDeviceInfo, which also calls
 * setAppInfo. Until initDeviceInfo has run, packageName and uniqueId stay null and the other ids
 * keep their defaults.
 */
package com.solrolor.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.garreza.common.SharedPreferencesUtils;
import com.welnovo.solrolor.ImeiReader;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Device and app identity that the server requests carry.
 */
public class DeviceInfo {
    /** Distribution channel of this build. */
    public static String channelId = "0";
    public static String model = Build.MODEL;
    public static String brand = Build.BRAND;
    /** Android API level, sent where the server asks for the system version code. */
    public static String systemVersion = String.valueOf(Build.VERSION.SDK_INT);
    public static String osVersion = Build.VERSION.RELEASE;

    // the app (setAppInfo)
    public static String packageName;
    public static int versionCode;
    public static String versionName;
    /** MD5 of the app's signing certificate (the server's "pkey"). */
    public static String md5 = "";

    // the device (initDeviceInfo)
    public static String uniqueId;
    public static String androidId = "";
    public static String imei = "";
    public static String oaid;

    public static void setAppInfo(PackageInfo info) {
        if (info == null) {
            // A null info leaves all app fields as they were.
            return;
        }
        packageName = info.packageName;
        versionCode = info.versionCode;
        versionName = info.versionName;
        if (info.signatures != null && info.signatures.length > 0) {
            try {
                // Hashes only the first signature's bytes and turns the digest into hex; on an
                // exception, md5 keeps its previous value.
                md5 = UserSession.bytesToHex(MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void initDeviceInfo(Context context) {
        try {
            // GET_SIGNATURES fills info.signatures, which setAppInfo needs for md5; if the lookup
            // fails, the app fields stay unchanged and the method goes on to the device ids.
            setAppInfo(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id is stored as "" so callers need no null check.
        androidId = id == null ? "" : id;
        imei = ImeiReader.readImei(context);
        // one id per installation, kept in the settings
        uniqueId = SharedPreferencesUtils.getParam(context, "uniqueid", "").toString();
        // An id is created only when none is saved; later runs read the saved one, so it stays the
        // same until the app's data is cleared.
        if (uniqueId.isEmpty()) {
            // A random UUID without its dashes, which leaves 32 hex characters.
            uniqueId = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtils.setParam(context, "uniqueid", uniqueId);
        }
    }
}
