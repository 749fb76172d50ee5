/*
 * Keeps the library's cached server responses and timestamps in one SharedPreferences file named
 * by prefsName. Response beans are stored as Gson JSON under fixed keys through saveObject and
 * read back with loadObject. Its typed wrappers return null when a key is absent or empty, or when
 * parsing fails. Scalar values such as check times, the upgrade flag and the last notice id go
 * through AdEventReporter with the same file name. Expiry checks compare the current time with a
 * stored timestamp. The class also holds share-text helpers, a character decoder and hex
 * conversion.
 */
package com.solrolor.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetAppListResponse;
import com.solrolor.lib.bean.GetAuthorityDataResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import com.garreza.common.PreferenceStore;
import unnamed.AdEventReporter;
import unnamed.AppConfig;
import unnamed.CipherUtils;
import unnamed.HostApplication;

/**
 * @Description Helper for SharedPreferences based data storage
 */
public class UserSession {
	private static final String expireTimeKey = "expiretime";
	private static final String accountResultKey = "accountResult";
	private static final String orderResultKey = "orderResult";
	private static final String upgradeResultKey = "upgradeResult";
	private static final String messageInfoKey = "messageinfo";
	private static final String channelInfoKey = "channelinfo";
	private static final String appListInfoKey = "applistinfo";

	private static final String splashAdKey = "splashad";
	private static final String authorityDataKey = "authoritydata";
	private static final String isUpgradeKey = "isupgrade";
	private static final String payCacheTimeKey = "paycachetime";
	private static final String checkUpgradeTimeKey = "checkupgradetime";
	private static final String checkInfoTimeKey = "checkinfotime";
	private static final String lastNoticeIdKey = "lastnoticeid";

	private static final String kfInfoKey = "kfinfo";
    private static final String prefsName = "beauty_data_save";
	/**
	 * Get processed channel message
	 * @return processed message
	 */
	public static String getMessageContent() {
		// Uses the old content while sessionState is 2 and the current content otherwise. Content
		// that is null or 50 characters or shorter, or any exception, gives an empty string.
		try {
			ChanelMessageResponse messageCache = loadMessage(HostApplication.getInstance().getHostContext());
			if (messageCache != null) {
				String content = (SessionManager.sessionState == 2)?messageCache.getOldcontent():messageCache.getContent();
				if (content!=null && !content.isEmpty() && content.length() > 50) return content;
			}
		} catch (Exception ex) {}
		return "";
	}
	
	/**
	 * Return default share url or cached url dependes cache existence
	 * @param context
	 * @return
	 */
	public static String getShareUrl(Context context) {
		// Defaults apply only when no channel info is cached; a cached bean's share URL is
		// returned as it is, even if null.
		ChannelInfoResponse channelInfoCache = loadChannelInfo(context);
		if (channelInfoCache == null) {
			return AppConfig.defaultShareUrl;
		} else return channelInfoCache.getShareurl();
	}
	
	public static String getShareData(Context context) {
		ChannelInfoResponse channelInfoCache = loadChannelInfo(context);
		if (channelInfoCache == null) {
			return AppConfig.defaultShareData;
		} else return channelInfoCache.getSharedata();
	}		
	
	public static String getShareText(Context context) {
		StringBuilder shareBuilder = new StringBuilder();
		// Joins share data and share URL with a decoded separator; each part comes from the cache
		// or from AppConfig defaults.
		shareBuilder.append(UserSession.getShareData(context)).append(CipherUtils.xorDecode((Object) "\f")).append(UserSession.getShareUrl(context));
		return shareBuilder.toString();
	}
	
	public static Boolean hasShareContent(Context context) {
		ChannelInfoResponse channelInfoCache = loadChannelInfo(context);
		if (channelInfoCache == null) {
			return false;
		} else {
			try {
				// True when either field is non-empty; a null field makes isEmpty throw, which is
				// caught and reported as false.
				if (!channelInfoCache.getShareurl().isEmpty() ||  !channelInfoCache.getSharedata().isEmpty()) return true;
			} catch (Exception ex) {return false;}
		}
		return false;
	}	
	
	/**
	 * SharedPreferences storing object according to parmaeters
	 * @param context
	 * @param obj
	 * @param key
	 */
	public static void saveObject(Context context, Object obj, String key) {
		try {
		    SharedPreferences sharedPreferences = PreferenceStore.getPrefs(context, prefsName);
			// Save data
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// commit writes synchronously, so a following loadObject in this process sees the new
			// value; errors are only logged.
			editor.putString(key, new Gson().toJson(obj));
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Decode 2 phased xor cipher
	 * @param pValue
	 * @return
	 */
	public static String xorDecode(Object pValue) {
		// Walks from the last character backwards and XORs the characters with 0x22 and 0x68 in
		// turn, so each key depends on distance from the end. For length 3, indexes 2 and 0 use
		// 0x22 and index 1 uses 0x68; e.g. a last character 'A' (0x41) becomes 'c' (0x63). An
		// empty string returns empty, and a non-String argument throws ClassCastException.
		String testString = (String)pValue;
        char[] charArray = new char[testString.length()]; 
        int tempChar; 
        for(int i = testString.length()-1;i >=0;) {
        	tempChar = testString.charAt(i);
			charArray[i--] = (char) (tempChar ^ 0x22);
			if (i<0) break;
			tempChar = testString.charAt(i);
			charArray[i--] = (char) (tempChar ^ 0x68);
        	if (i<0) break;        	
        }
        return new String(charArray);		
	}

	/**
	 * Load Cached data 
	 * @param context Context
	 * @param strKey Cache key
	 * @param typeClass Object type
	 * @return
	 */
	public static Object loadObject(Context context, String strKey, Class typeClass) {
		try {
		    SharedPreferences sharedPreferences = PreferenceStore.getPrefs(context, prefsName);
			// A missing key, an empty stored string such as the one clearAccount writes, or a
			// parse error all give null.
			if(sharedPreferences.contains(strKey)) {
				String dataString = sharedPreferences.getString(strKey, "");
				if (TextUtils.isEmpty(dataString)) return null;
				Gson gson = new Gson();
				return gson.fromJson(dataString, typeClass);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	public static void saveAuthorityData(Context context,GetAuthorityDataResponse data) {
		saveObject(context, data, authorityDataKey);
	}
	
	public static GetAuthorityDataResponse loadAuthorityData(Context context) {
		GetAuthorityDataResponse result = null;
		try {
			result = (GetAuthorityDataResponse)loadObject(context,authorityDataKey, GetAuthorityDataResponse.class);
		} catch (Exception ex) {ex.printStackTrace();}
		return result;
	}

	public static void saveMessage(Context context, ChanelMessageResponse data) {
		saveObject(context, data, messageInfoKey);
	}
	
	public static ChanelMessageResponse loadMessage(Context context) {
		ChanelMessageResponse result = null;
		try {
			result = (ChanelMessageResponse)loadObject(context,messageInfoKey, ChanelMessageResponse.class);
		} catch (Exception ex) {ex.printStackTrace();}
		return result;
	}
	
	public static void saveChannelInfo(Context context, ChannelInfoResponse data) {
		saveObject(context, data, channelInfoKey);
	}
	
	public static ChannelInfoResponse loadChannelInfo(Context context) {
		ChannelInfoResponse result = null;
		try {
			result = (ChannelInfoResponse)loadObject(context,channelInfoKey, ChannelInfoResponse.class);
		} catch (Exception ex) {ex.printStackTrace();}
		return result;
	}
	
	public static void saveOrderInfo(Context context, OrderInfoResponse orderData) {
		// Stores an absolute end time of now plus mfday counted as seconds. For example, mfday
		// 3600 ends one hour from now, and the default order's -1 ends one second ago. The passed
		// bean itself is changed.
		orderData.setEndtime(System.currentTimeMillis() + orderData.getMfday() * 1000L);
		saveObject(context, orderData, orderResultKey);
	}
	
	public static void saveSplashAd(Context context, GetSplashADResponse screenData) {
		saveObject(context, screenData, splashAdKey);
	}
	
	public static void saveAccount(Context context, LoginResponse accountData) {
		saveObject(context, accountData, accountResultKey);
	}
	
	public static void saveUpgrade(Context context, UpgradeResponse upgradeData) {
		saveObject(context, upgradeData, upgradeResultKey);
	}
	
	public static void saveKfInfo(Context context, String kfnum) {
	    // Kept as a plain string rather than JSON; getKfInfo returns an empty string when nothing
	    // is stored.
	    AdEventReporter.putString(context, prefsName, kfInfoKey, kfnum);
	}
	
	public static String getKfInfo(Context context) {
    	return AdEventReporter.getString(context, prefsName, kfInfoKey, "").toString();
	}
	
	public static void clearLoginToken(Context context) {
		try {
			// Blanks uid and token but keeps the rest of the account bean; with no stored account
			// the null dereference is caught and nothing is written.
			LoginResponse accountData = (LoginResponse)loadObject(context, accountResultKey, LoginResponse.class);
			accountData.setToken("");
			accountData.setUid("");
			saveAccount(context, accountData);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void clearAccount(Context context) {
		try {
		    // Writes an empty string rather than removing the key, and loadObject treats that as
		    // no account.
		    SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(accountResultKey, "");
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void setUpgradeFlag(Context context, boolean isUpgraded) {
	    AdEventReporter.putBoolean(context, prefsName, isUpgradeKey, isUpgraded);
	}
	
	public static void setPayCacheTime(Context context) {
	    AdEventReporter.putLong(context, prefsName, payCacheTimeKey, System.currentTimeMillis());
	}
	
	/**
	 * expireSize is in milliseconds; an unset timestamp reads as 0, so the elapsed time is huge
	 * and counts as expired.
	 */
	public static boolean isPayCacheExpired(Context context, int expireSize) {
		long payTime = AdEventReporter.getLong(context, prefsName, payCacheTimeKey, 0l);
		long totalTime = System.currentTimeMillis() - payTime;
		return (totalTime>expireSize);
	}
	
	public static void setCheckUpgradeTime(Context context) {
	    AdEventReporter.putLong(context, prefsName, checkUpgradeTimeKey, System.currentTimeMillis());
	}
	
	public static void setCheckInfoTime(Context context) {
	    AdEventReporter.putLong(context, prefsName, checkInfoTimeKey, System.currentTimeMillis());
	}
	
	public static boolean isCheckUpgradeExpired(Context context, int expireSize) {
		// Same rule as the pay cache: a never-stamped upgrade check is expired, so the first run
		// always checks.
		long upgradeTime = AdEventReporter.getLong(context, prefsName, checkUpgradeTimeKey, 0l);
		long totalTime = System.currentTimeMillis() - upgradeTime;
		return (totalTime>expireSize);
	}
	
	public static boolean isCheckInfoExpired(Context context, int expireSize) {
		long infoTime = AdEventReporter.getLong(context, prefsName, checkInfoTimeKey, 0l);
		long totalTime = System.currentTimeMillis() - infoTime;
		return (totalTime>expireSize);
	}
	
	public static OrderInfoResponse loadOrderInfo(Context context) {
		OrderInfoResponse result = null;
		try {
			result = (OrderInfoResponse)loadObject(context,orderResultKey, OrderInfoResponse.class);
		} catch (Exception ex) {ex.printStackTrace();}
		return result;
	}
	
	public static GetSplashADResponse loadSplashAd(Context context) {
		GetSplashADResponse result = null;
		try {
			result = (GetSplashADResponse)loadObject(context,splashAdKey, GetSplashADResponse.class);
		} catch (Exception ex) {ex.printStackTrace();}
		return result;
	}
	
	public static void setLastNoticeId(Context context, int noticeid) {
	    AdEventReporter.putInt(context, prefsName, lastNoticeIdKey, noticeid);
	}
	
	public static int getLastNoticeId(Context context) {
		// Returns 0 when no notice id has been stored yet.
		return AdEventReporter.getInt(context, prefsName, lastNoticeIdKey, 0);
	}
	
	public static void saveAppList(Context context, GetAppListResponse applistData) {
		saveObject(context, applistData, appListInfoKey);
	}
	
	public static LoginResponse loadAccount(Context context) {
		LoginResponse result = null;
		try {
			result = (LoginResponse)loadObject(context,accountResultKey, LoginResponse.class);
		} catch (Exception ex) {ex.printStackTrace();}
		return result;
	}
	
	public static UpgradeResponse loadUpgrade(Context context) {
		UpgradeResponse result = null;
		try {
			result = (UpgradeResponse)loadObject(context,upgradeResultKey, UpgradeResponse.class);
		} catch (Exception ex) {ex.printStackTrace();}
		return result;
	}
	
	public static GetAppListResponse loadAppList(Context context) {
		GetAppListResponse result = null;
		try {
			result = (GetAppListResponse)loadObject(context,appListInfoKey, GetAppListResponse.class);
		} catch (Exception ex) {ex.printStackTrace();}
		return result;
	}
	
	/**
	 * Convert bytes array to upper case hex string
	 * @param buffer
	 * @return
	 */
	public static String bytesToHex(byte[] buffer) {
		if (buffer == null)
			return null;
		else if (buffer.length == 0)
			return "";
		else {
			// Masking with 0xFF maps negative bytes to 0-255, and single-digit results get a
			// leading zero; e.g. byte -1 gives FF and byte 10 gives 0A.
			StringBuffer strBuf = new StringBuffer(buffer.length);
			for (int i = 0; i < buffer.length; i ++)
			{
				String part = Integer.toHexString(buffer[i] & 0XFF);
				if (part.length() < 2) {
					strBuf.append(0);
				}
				strBuf.append(part.toUpperCase());
			}
			return strBuf.toString();
		}
	}
	
	/**
	 * Convert hex string to bytes array
	 * @param str
	 * @return
	 */
	public static byte[] hexToBytes(String str) {
		// Upper-cases and trims first, and returns null for an odd length or any non-hex
		// character. Each pair decodes as high*16+low, so "1f" gives 31. A null string throws.
		String newStr = str.toUpperCase().trim(); 
		if (newStr.length() %2 != 0) return null;
		byte[] byteArray = new byte[newStr.length()/2];
		for (int i = 0; i < newStr.length();) {
			int h = newStr.charAt(i);
			if ('0' <= h && h <= '9') h = h - '0';
			else if ('A' <= h && h <= 'F') h = h - 'A' + 10;
			else return null;
			h = h * 16;
			int l = newStr.charAt(i + 1);
			if ('0' <= l && l <= '9') l = l - '0';
			else if ('A' <= l && l <= 'F') l = l - 'A' + 10;
			else return null;
			h += l;
			byteArray[i / 2] = (byte)h;
			i += 2;
		}
		return byteArray;
	}
	
	public static boolean isUpgraded(Context context) {
	    // False until setUpgradeFlag has stored a value.
	    return AdEventReporter.getBoolean(context, prefsName, isUpgradeKey, false);
	}
}
