/*
 * Wraps every HTTP call this client makes to the Beauty backend; each public method is a static,
 * self-contained request with no shared mutable state between calls. Most methods fill a request
 * bean from the static DeviceInfo fields, serialize it with Gson, post it through HttpClient.post
 * and parse the reply back into a response bean. Any exception, whether from parsing, the network
 * or a null reply, is swallowed and turned into null or an empty string, so callers must treat
 * those as failure. The two order-info calls also read the local pay backup and cached order info
 * to set bakid, baktime and isf before sending.
 */
package com.solrolor.lib;

import com.com.wechat.special.lib.VipStatusManager;
import com.google.gson.Gson;
import com.multiboxing.lib.utils.LogUtils;
import com.welnovo.lib.StringDecoder;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetAppListRequest;
import com.solrolor.lib.bean.GetAppListResponse;
import com.solrolor.lib.bean.GetAuthorityDataResponse;
import com.solrolor.lib.bean.GetIsPayRequest;
import com.solrolor.lib.bean.GetIsPayResponse;
import com.solrolor.lib.bean.GetOtherfileRequest;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.solrolor.lib.bean.GetSplashADRequest;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.GetVerificationCodeRequest;
import com.solrolor.lib.bean.GetVerificationCodeResponse;
import com.solrolor.lib.bean.GetWxOtherfileRequest;
import com.solrolor.lib.bean.GetWxOtherfileResponse;
import com.solrolor.lib.bean.LoginRequest;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoAppUserRequest;
import com.solrolor.lib.bean.OrderInfoRequest;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.SaveExceptionRequest;
import com.solrolor.lib.bean.SaveOrderRequest;
import com.solrolor.lib.bean.UpgradeRequest;
import com.solrolor.lib.bean.UpgradeResponse;
import com.solrolor.lib.bean.UserlogoutRequest;
import com.solrolor.lib.bean.UserlogoutResponse;
import com.solrolor.lib.bean.WxLoginRequest;

import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.HostApplication;
import unnamed.HttpClient;
import unnamed.RecordStore;

/**
 * 封装所有与服务端的HTTP接口调用
 */
public class BeautyApi {

	/** 错误上报 */
	public static ChanelMessageResponse reportError(int type, String msg) {
		// Returns the parsed reply only when its state is 0; any other state falls through to
		// null, as do all exceptions.
		try {
			SaveExceptionRequest request = new SaveExceptionRequest();
			request.setPackageX(DeviceInfo.packageName);
			request.setUniqueid(DeviceInfo.uniqueId);
			request.setImei(DeviceInfo.imei);
			// channelId is held as a string, so a non-numeric value throws NumberFormatException
			// here and the method returns null without ever posting.
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			// The ver field is filled from androidId, not from a version value; the same pairing
			// appears in saveOrder.
			request.setVer(DeviceInfo.androidId);
			request.setModel(DeviceInfo.model);
			request.setType(type);
			request.setMachinemac("");
			request.setMd5(DeviceInfo.md5);
			request.setAppvercode(DeviceInfo.versionCode);
			request.setAndroidvercode(DeviceInfo.systemVersion);
			request.setErrormsg(msg);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/SaveError",
					gson.toJson(request));

			// If the body is empty, Gson yields null and the getState call throws; the catch below
			// turns that into a null result too.
			ChanelMessageResponse response = gson.fromJson(responseStr, ChanelMessageResponse.class);
			if (response.getState() == 0) {
				return response;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 查询是否已支付 */
	public static GetIsPayResponse getIsPay(String uid, String token, String prepayId) {
		// Unlike reportError, this hands back whatever Gson parsed without checking its state, so
		// the caller must inspect the status itself.
		try {
			GetIsPayRequest request = new GetIsPayRequest();
			request.setPackagename(DeviceInfo.packageName);
			request.setVercode(DeviceInfo.versionCode);
			// This bean takes the channel id as a string, so no parseInt failure can occur here,
			// unlike most other requests.
			request.setChannelid(DeviceInfo.channelId);
			request.setUid(uid);
			request.setToken(token);
			request.setPrepayId(prepayId);
			request.setPkey(DeviceInfo.md5);
			request.setImei(DeviceInfo.imei);
			request.setAndroidid(DeviceInfo.androidId);
			request.setAndroidvername(DeviceInfo.systemVersion);
			request.setBrand(DeviceInfo.brand);
			request.setModel(DeviceInfo.model);
			request.setUniqueid(DeviceInfo.uniqueId);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/Ispay",
					gson.toJson(request));

			return gson.fromJson(responseStr, GetIsPayResponse.class);
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 请求验证码 */
	public static GetVerificationCodeResponse requestVerificationCode(String username) {
		try {
			// The username is sent with the device fields and an unchecked reply is returned; the
			// same bean fields are later reused by login, which adds the code.
			GetVerificationCodeRequest request = new GetVerificationCodeRequest();
			request.setAndroidid(DeviceInfo.androidId);
			request.setPackagename(DeviceInfo.packageName);
			request.setVercode(DeviceInfo.versionCode);
			request.setUniqueid(DeviceInfo.uniqueId);
			request.setImei(DeviceInfo.imei);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setModel(DeviceInfo.model);
			request.setPkey(DeviceInfo.md5);
			request.setUsername(username);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/GetVerificationCode",
					gson.toJson(request));

			return gson.fromJson(responseStr, GetVerificationCodeResponse.class);
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 获取微信其他文件 */
	public static GetWxOtherfileResponse getWxOtherfile(int fileType) {
		try {
			// Shares its field set and reply handling with getOtherfile; only the bean types and
			// endpoint differ, and fileType is passed through as ftype.
			GetWxOtherfileRequest request = new GetWxOtherfileRequest();
			request.setAndroidid(DeviceInfo.androidId);
			request.setPackagename(DeviceInfo.packageName);
			request.setUniqueid(DeviceInfo.uniqueId);
			request.setImei(DeviceInfo.imei);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setModel(DeviceInfo.model);
			request.setMd5(DeviceInfo.md5);
			request.setAppvercode(DeviceInfo.versionCode);
			request.setBrand(DeviceInfo.brand);
			request.setSvername(DeviceInfo.systemVersion);
			request.setFtype(fileType);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/GetWxOtherfile",
					gson.toJson(request));

			return gson.fromJson(responseStr, GetWxOtherfileResponse.class);
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 微信/QQ登录 */
	public static LoginResponse wxLogin(String platform, int loginType, String nickname,
			String headUrl, String openId, String unionId) {
		// Declared outside the try so a reply that parsed successfully is still returned even if a
		// later step throws.
		LoginResponse response = null;
		try {
			WxLoginRequest request = new WxLoginRequest();
			request.setAndroidid(DeviceInfo.androidId);
			request.setPackagename(DeviceInfo.packageName);
			request.setVercode(DeviceInfo.versionCode);
			request.setUniqueid(DeviceInfo.uniqueId);
			request.setImei(DeviceInfo.imei);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setModel(DeviceInfo.model);
			request.setPkey(DeviceInfo.md5);
			// The platform argument goes into the username field and mcode is left empty because
			// no verification code applies to this kind of login.
			request.setUsername(platform);
			request.setMcode("");
			request.setLogintype(loginType);
			request.setOpenid(openId);
			// unionId is sent in the accesstoken field; nickname and headUrl are never sent to the
			// server at all.
			request.setAccesstoken(unionId);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/wxqqlogin",
					gson.toJson(request));

			response = gson.fromJson(responseStr, LoginResponse.class);
			// The server reply carries no profile data the caller uses, so the locally supplied
			// nickname and head URL are written onto it before it is returned.
			if (response != null) {
				response.setUsername(nickname);
				response.setHeadurl(headUrl);
				return response;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return response;
	}

	/** 保存订单 */
	public static OrderInfoResponse saveOrder(int payType, String uid, String token) {
		try {
			SaveOrderRequest request = new SaveOrderRequest();
			request.setPackageX(DeviceInfo.packageName);
			request.setUniqueid(DeviceInfo.uniqueId);
			request.setImei(DeviceInfo.imei);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setVer(DeviceInfo.androidId);
			request.setModel(DeviceInfo.model);
			request.setType(payType);
			request.setMachinemac("");
			request.setMd5(DeviceInfo.md5);
			request.setAppvercode(DeviceInfo.versionCode);
			request.setBrand(DeviceInfo.brand);
			request.setSvername(DeviceInfo.systemVersion);
			request.setUid(uid);
			request.setToken(token);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/NewSaveOrder",
					gson.toJson(request));

			OrderInfoResponse response = gson.fromJson(responseStr, OrderInfoResponse.class);
			// Only a status of 0 is passed back; note this bean uses getStatus while the channel
			// and error replies use getState.
			if (response.getStatus() == 0) {
				return response;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 用户登出 */
	public static UserlogoutResponse userLogout(String uid, String token) {
		try {
			// Sends only package, version, channel, uid and token; no device identifiers are
			// included, and the reply is returned unchecked.
			UserlogoutRequest request = new UserlogoutRequest();
			request.setPackagename(DeviceInfo.packageName);
			request.setVercode(DeviceInfo.versionCode);
			request.setChanleid(DeviceInfo.channelId);
			request.setToken(token);
			request.setUid(uid);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/Userlogout",
					gson.toJson(request));

			return gson.fromJson(responseStr, UserlogoutResponse.class);
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 获取F参数 */
	public static String getFParams() {
		try {
			// Brand and model go into the query string, so they are URL-encoded; the one-argument
			// encode uses the platform default charset.
			String url = String.format(
					"https://api.server.example/api/Beauty/GetFParams?brand=%s&model=%s",
					URLEncoder.encode(DeviceInfo.brand),
					URLEncoder.encode(DeviceInfo.model));

			// The endpoint is hit with an empty body because all inputs travel in the query
			// string.
			String responseStr = HttpClient.post(url, "");
			JSONObject json = new JSONObject(responseStr);
			// The reply is read as raw JSON rather than a bean; the result field is returned only
			// when the status field is 0.
			if (json.getInt(StringDecoder.decode("50'0#")) == 0) {
				String result = json.getString(RecordStore.decodeString("oYh[hDz"));
				// An empty result is treated like failure and falls through to the final return,
				// so callers only ever see a non-empty value or "".
				if (!result.isEmpty()) {
					return result;
				}
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return "";
	}

	/** 解码: 从末尾起交替以 0x52 和 0x1e 异或 */
	public static String xorDecode(Object input) {
		// The cast throws ClassCastException for non-string input and a null input throws
		// NullPointerException; neither is caught.
		String s = (String) input;
		int length = s.length();
		char[] result = new char[length];
		// Walks from the last character toward the first in pairs: position i gets 0x52, position
		// i-1 gets 0x1e. For a three-character string, index 2 and index 0 use 0x52 and index 1
		// uses 0x1e, so which key a character gets depends on its distance from the end, not the
		// start.
		int i = length - 1;
		while (i >= 0) {
			result[i] = (char) (s.charAt(i) ^ 0x52);
			int next = i - 1;
			// With an odd length the loop ends here after handling index 0 with 0x52; with an even
			// length index 0 is handled by the 0x1e step and the while test ends it.
			if (next < 0) {
				break;
			}
			result[next] = (char) (s.charAt(next) ^ 0x1e);
			i = next - 1;
		}
		return new String(result);
	}

	/** 获取其他文件 */
	public static GetOtherfileResponse getOtherfile(int fileType) {
		try {
			// Same request shape as getWxOtherfile, posted to a different endpoint; the reply is
			// returned without checking its state.
			GetOtherfileRequest request = new GetOtherfileRequest();
			request.setAndroidid(DeviceInfo.androidId);
			request.setPackagename(DeviceInfo.packageName);
			request.setUniqueid(DeviceInfo.uniqueId);
			request.setImei(DeviceInfo.imei);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setModel(DeviceInfo.model);
			request.setMd5(DeviceInfo.md5);
			request.setAppvercode(DeviceInfo.versionCode);
			request.setBrand(DeviceInfo.brand);
			request.setSvername(DeviceInfo.systemVersion);
			request.setFtype(fileType);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/GetOtherfile",
					gson.toJson(request));

			return gson.fromJson(responseStr, GetOtherfileResponse.class);
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 验证码登录 */
	public static LoginResponse login(String phoneNumber, String verificationCode) {
		// Kept outside the try so that a parsed reply survives a later exception and is still
		// returned.
		LoginResponse response = null;
		try {
			LoginRequest request = new LoginRequest();
			request.setAndroidid(DeviceInfo.androidId);
			request.setPackagename(DeviceInfo.packageName);
			request.setVercode(DeviceInfo.versionCode);
			request.setUniqueid(DeviceInfo.uniqueId);
			request.setImei(DeviceInfo.imei);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setModel(DeviceInfo.model);
			request.setPkey(DeviceInfo.md5);
			request.setUsername(phoneNumber);
			request.setMcode(verificationCode);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/login",
					gson.toJson(request));

			response = gson.fromJson(responseStr, LoginResponse.class);
			if (response != null) {
				// The phone number is copied onto the reply as its username, overriding any
				// username the server sent back.
				response.setUsername(phoneNumber);
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return response;
	}

	/** 获取最新订单信息 */
	public static OrderInfoResponse getNewOrderInfo() {
		try {
			Gson gson = new Gson();
			// The body comes from buildNewOrderInfoJson, which returns "" on its own failure; the
			// post is still made with that empty body.
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/NewOrderInfo",
					buildNewOrderInfoJson());

			OrderInfoResponse response = gson.fromJson(responseStr, OrderInfoResponse.class);
			if (response.getStatus() == 0) {
				return response;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 通道信息获取 */
	public static ChannelInfoResponse getChannelInfo() {
		try {
			// The order JSON built elsewhere is posted as the body, while package, channel and
			// version ride in the query string.
			String orderJson = OrderRequestBuilder.buildOrderJson();

			String url = String.format(
					"https://api.server.example/api/Beauty/ChannelInfoNew?packagename=%s&channelid=%s&ver=%s",
					DeviceInfo.packageName, DeviceInfo.channelId, DeviceInfo.versionCode + "");

			String responseStr = HttpClient.post(url, orderJson);

			Gson gson = new Gson();
			ChannelInfoResponse response = gson.fromJson(responseStr, ChannelInfoResponse.class);

			if (response.getState() == 0) {
				return response;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 获取订单信息(App用户版) */
	public static OrderInfoResponse getOrderInfoAppUser(String uid, String token) {
		try {
			OrderInfoAppUserRequest request = new OrderInfoAppUserRequest();
			request.setPackagename(DeviceInfo.packageName);
			request.setVercode(DeviceInfo.versionCode);
			request.setUniqueid(DeviceInfo.uniqueId);
			request.setImei(DeviceInfo.imei);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setAndroidver(DeviceInfo.androidId);
			request.setModel(DeviceInfo.model);
			request.setMd5(DeviceInfo.md5);
			request.setBrand(DeviceInfo.brand);
			request.setSvername(DeviceInfo.systemVersion);
			request.setUid(uid);
			request.setToken(token);

			// When backups are enabled, the local pay backup is compared with the cached order
			// info to set isf; when disabled, the backup fields are sent as explicit blanks
			// instead.
			if (AppConfig.backupEnabled) {
				try {
					// 本地备份的支付数据
					PayData pd = PayStatusUtils.loadPayData();
					if (pd != null) {
						request.setBakid(pd.uniqueId);

						boolean needInvalidate = false;
						// Price types 1 and 4 are handled as one group; for them baktime is sent
						// as -1 instead of the stored pay time.
						if (pd.priceType == 1 || pd.priceType == 4) {
							request.setBaktime(-1L);
						} else {
							request.setBaktime(pd.payTime);
						}

						OrderInfoResponse orderInfo = UserSession.loadOrderInfo(
								HostApplication.getInstance().getHostContext());
						// The comparison runs only when cached order info exists and the daily
						// check is not due; otherwise needInvalidate stays false and isf goes out
						// as 0.
						if (orderInfo != null && !VipStatusManager.isDailyCheckDue()) {
							int currentPriceType = orderInfo.getPricetype();
							// isf becomes 1 when the backup and the current order disagree on
							// being in the 1-or-4 group.
							boolean isSubscribeBackup = pd.priceType == 1 || pd.priceType == 4;
							boolean isSubscribeCurrent = currentPriceType == 1 || currentPriceType == 4;
							if (isSubscribeBackup) {
								if (!isSubscribeCurrent) {
									needInvalidate = true;
								}
							} else {
								if (isSubscribeCurrent) {
									needInvalidate = true;
								} else if (pd.payTime - orderInfo.getEndtime() > 86400000L) {
									needInvalidate = true;
								}
							}
						}

						if (needInvalidate) {
							request.setIsf(1);
						} else {
							request.setIsf(0);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Blank backup id, zero time and isf 0 are sent when backups are disabled.
				request.setBakid("");
				request.setBaktime(0L);
				request.setIsf(0);
			}

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/NewOrderInfoAppUser",
					gson.toJson(request));

			OrderInfoResponse response = gson.fromJson(responseStr, OrderInfoResponse.class);
			// Only a status of 0 is returned; everything else, including an unparsable body, ends
			// as null.
			if (response.getStatus() == 0) {
				return response;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 获取客服信息 */
	public static String getKfInfo() {
		try {
			String url = String.format(
					"https://api.server.example/api/Beauty/GetKfInfo?packagename=%s",
					DeviceInfo.packageName);

			String responseStr = HttpClient.post(url, "");
			JSONObject json = new JSONObject(responseStr);
			// Status 0 leads to the content field; any other status skips to the final null, so ""
			// and null mean different things to callers here.
			if (json.getInt(StringDecoder.decode("50'0#")) == 0) {
				String content = json.getString("content");
				// One specific content value is mapped to an empty string; every other value,
				// including null, is returned unchanged.
				if (content != null && content.equals(RecordStore.decodeString("G|Ee"))) {
					return "";
				}
				return content;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 获取通道消息 */
	public static ChanelMessageResponse getChannelMessage() {
		try {
			// Same query and body construction as getChannelInfo, parsed into the message bean and
			// filtered on state 0.
			String orderJson = OrderRequestBuilder.buildOrderJson();

			String url = String.format(
					"https://api.server.example/api/Beauty/GetChannelMsgeInfo?packagename=%s&channelid=%s&ver=%s",
					DeviceInfo.packageName, DeviceInfo.channelId, DeviceInfo.versionCode + "");

			String responseStr = HttpClient.post(url, orderJson);

			Gson gson = new Gson();
			ChanelMessageResponse response = gson.fromJson(responseStr, ChanelMessageResponse.class);

			if (response.getState() == 0) {
				return response;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 检查更新 */
	public static UpgradeResponse upgrade() {
		try {
			// Sends only package, channel and version; the reply is passed on only when its status
			// is 0.
			UpgradeRequest request = new UpgradeRequest();
			request.setPackageX(DeviceInfo.packageName);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setVer(DeviceInfo.versionCode);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/Upgrade",
					gson.toJson(request));

			UpgradeResponse response = gson.fromJson(responseStr, UpgradeResponse.class);
			if (response.getStatus() == 0) {
				return response;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 获取开屏广告 */
	public static GetSplashADResponse getSplashAd() {
		try {
			GetSplashADRequest request = new GetSplashADRequest();
			request.setPackagename(DeviceInfo.packageName);
			request.setVercode(DeviceInfo.versionCode);
			// As in userLogout, the channel id is passed as a string, so this call does not depend
			// on it being numeric.
			request.setChanleid(DeviceInfo.channelId);
			request.setBrand(DeviceInfo.brand);
			request.setModel(DeviceInfo.model);
			request.setSvername(DeviceInfo.systemVersion);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/GetNewSplashAD",
					gson.toJson(request));

			return gson.fromJson(responseStr, GetSplashADResponse.class);
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 获取授权数据 */
	public static GetAuthorityDataResponse getAuthorityData() {
		try {
			String orderJson = OrderRequestBuilder.buildOrderJson();

			// The VersionCode query parameter is filled from systemVersion, and only brand and
			// model are URL-encoded.
			String url = String.format(
					"https://api.server.example/api/Beauty/GetAuthorityData?brand=%s&model=%s&VersionCode=%s",
					URLEncoder.encode(DeviceInfo.brand),
					URLEncoder.encode(DeviceInfo.model),
					DeviceInfo.systemVersion + "");

			String responseStr = HttpClient.post(url, orderJson);

			Gson gson = new Gson();
			GetAuthorityDataResponse response = gson.fromJson(responseStr, GetAuthorityDataResponse.class);

			if (response.getState() == 0) {
				return response;
			}
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 获取应用列表 */
	public static GetAppListResponse getAppList() {
		try {
			// The reply is returned without any state check, so a non-zero state reaches the
			// caller unchanged.
			GetAppListRequest request = new GetAppListRequest();
			request.setPackagename(DeviceInfo.packageName);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setVercode(DeviceInfo.versionCode);

			Gson gson = new Gson();
			String responseStr = HttpClient.post(
					"https://api.server.example/api/Beauty/GetAppList",
					gson.toJson(request));

			return gson.fromJson(responseStr, GetAppListResponse.class);
		} catch (Exception e) {
			if (LogUtils.DEBUG) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** 构建最新订单信息JSON请求 */
	private static String buildNewOrderInfoJson() {
		// Builds the same bean and backup-comparison flags as getOrderInfoAppUser, minus uid and
		// token, and returns it as JSON for getNewOrderInfo to post.
		try {
			OrderInfoRequest request = new OrderInfoRequest();
			request.setPackagename(DeviceInfo.packageName);
			request.setVercode(DeviceInfo.versionCode);
			request.setUniqueid(DeviceInfo.uniqueId);
			request.setImei(DeviceInfo.imei);
			request.setChanleid(Integer.parseInt(DeviceInfo.channelId));
			request.setAndroidver(DeviceInfo.androidId);
			request.setModel(DeviceInfo.model);
			request.setMd5(DeviceInfo.md5);
			request.setBrand(DeviceInfo.brand);
			request.setSvername(DeviceInfo.systemVersion);

			// The branching below duplicates getOrderInfoAppUser, so a change to the isf rules
			// must be made in both places to keep the two requests consistent.
			if (AppConfig.backupEnabled) {
				try {
					// 本地备份的支付数据
					PayData pd = PayStatusUtils.loadPayData();
					if (pd != null) {
						request.setBakid(pd.uniqueId);

						boolean needInvalidate = false;
						if (pd.priceType == 1 || pd.priceType == 4) {
							request.setBaktime(-1L);
						} else {
							request.setBaktime(pd.payTime);
						}

						OrderInfoResponse orderInfo = UserSession.loadOrderInfo(
								HostApplication.getInstance().getHostContext());
						if (orderInfo != null && !VipStatusManager.isDailyCheckDue()) {
							int currentPriceType = orderInfo.getPricetype();
							boolean isSubscribeBackup = pd.priceType == 1 || pd.priceType == 4;
							boolean isSubscribeCurrent = currentPriceType == 1 || currentPriceType == 4;
							if (isSubscribeBackup) {
								if (!isSubscribeCurrent) {
									needInvalidate = true;
								}
							} else {
								if (isSubscribeCurrent) {
									needInvalidate = true;
								} else if (pd.payTime - orderInfo.getEndtime() > 86400000L) {
									needInvalidate = true;
								}
							}
						}

						if (needInvalidate) {
							request.setIsf(1);
						} else {
							request.setIsf(0);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				request.setBakid("");
				request.setBaktime(0L);
				request.setIsf(0);
			}

			Gson gson = new Gson();
			return gson.toJson(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only if building or serializing the bean throws; the caller then posts an empty
		// body.
		return "";
	}
}
