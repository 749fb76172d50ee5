/*
 * Stores and reads typed key-value settings, grouped by a type string, through a remote
 * ISharedService found in ServiceLocator under "sp". One shared instance caches the proxy and
 * rebuilds it on demand in getRemote, and every static helper goes through that instance. setParam
 * and getParam choose the typed remote call from the value's simple class name, and
 * RemoteExceptions go to ErrorHandler instead of reaching the caller.
 */
package com.solrolor.lib.bean;

import android.os.RemoteException;

import unnamed.ErrorHandler;
import unnamed.ISharedService;
import unnamed.ProcessUtils;
import unnamed.ProxyFactory;
import unnamed.ServiceLocator;

public class SharedManager {
	/**
	 * Created eagerly at class load, so get() never returns null.
	 */
	private static final SharedManager sInstance = new SharedManager();
	/**
	 * Cached proxy, replaced only inside getRemote.
	 */
	private ISharedService mRemote;

	public ISharedService getRemote() {
		// Rebind when there is no proxy yet, or the binder died outside the app process
		if (mRemote == null || (!mRemote.asBinder().pingBinder() && (!ProcessUtils.getInstance().isMainProcess()))) {
			synchronized (this) {
				// Wraps the stub from getRemoteInterface with ProxyFactory for the ISharedService
				// interface.
				mRemote = ProxyFactory.create(ISharedService.class, getRemoteInterface());
			}
		}

		return mRemote;
	}

	private Object getRemoteInterface() {
		return ISharedService.Stub.asInterface(ServiceLocator.getService("sp"));
	}

	public static SharedManager get() {
		return sInstance;
	}

	public static void setParam(String type, String key, Object value) {
		try {
			// Only the five listed boxed types are written; a Double, for example, matches no
			// branch and nothing is stored. A null value throws NullPointerException, which this
			// catch does not handle.
			String clsName = value.getClass().getSimpleName();
			if ("String".equals(clsName)) {
				get().getRemote().put(type, key, (String) value);
			} else if ("Integer".equals(clsName)) {
				get().getRemote().put(type, key, ((Integer) value).intValue());
			} else if ("Boolean".equals(clsName)) {
				get().getRemote().put(type, key, ((Boolean) value).booleanValue());
			} else if ("Float".equals(clsName)) {
				get().getRemote().put(type, key, ((Float) value).floatValue());
			} else if ("Long".equals(clsName)) {
				get().getRemote().put(type, key, ((Long) value).longValue());
			}
		} catch (RemoteException e) {
			ErrorHandler.handle(e);
		}
	}

	/**
	 * defaultValue is both the default value and the type selector; the matching typed get is used, and
	 * null comes back for any other type or after a RemoteException.
	 */
	public static Object getParam(String type, String key, Object defaultValue) {
		try {
			// A null defaultValue throws NullPointerException here, which is not caught.
			String clsName = defaultValue.getClass().getSimpleName();
			if ("String".equals(clsName)) {
				return get().getRemote().get(type, key, (String) defaultValue);
			}
			if ("Integer".equals(clsName)) {
				return get().getRemote().get(type, key, ((Integer) defaultValue).intValue());
			}
			if ("Boolean".equals(clsName)) {
				return get().getRemote().get(type, key, ((Boolean) defaultValue).booleanValue());
			}
			if ("Float".equals(clsName)) {
				return get().getRemote().get(type, key, ((Float) defaultValue).floatValue());
			}
			if ("Long".equals(clsName)) {
				return get().getRemote().get(type, key, ((Long) defaultValue).longValue());
			}
		} catch (RemoteException e) {
			ErrorHandler.handle(e);
		}
		return null;
	}

	public static void clearAllParam(String type) {
		try {
			get().getRemote().clearAll(type);
		} catch (RemoteException e) {
			ErrorHandler.handle(e);
		}
	}

	/**
	 * Same main-process check that getRemote uses to decide whether a dead binder is rebound.
	 */
	public static boolean IsAppProcess() {
		return ProcessUtils.getInstance().isMainProcess();
	}
}
