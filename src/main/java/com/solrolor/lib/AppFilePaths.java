/*
 * Builds absolute paths inside a per-package folder under the storage root that StoragePaths
 * picks, and returns an empty string when anything along the way throws. Each method rebuilds the
 * same folder from the root, a decoded separator, the package name and a decoded suffix. The two
 * file-path methods also create that folder when it is missing, while getAppDir only resolves a
 * child path and creates nothing.
 */
package com.solrolor.lib;

import android.content.Context;

import java.io.File;

import unnamed.BinderFactory;
import unnamed.Constants;

/**
 * Helper class to manage file and folder
 */
public class AppFilePaths {
	/**
	 * Return app sub dir
	 * @param context
	 * @param dirbase
	 * @return
	 */
	public static String getAppDir(Context context, String dirbase) {
		// Stays empty if building the path throws, so callers get an empty string instead of an
		// exception.
		String fullpath = "";
		try {
			File retFile = new File(StoragePaths.getStorageRoot(context)+BinderFactory.xorDecode((Object) "")+context.getPackageName()+Constants.xorDecode(""), dirbase);
			fullpath = retFile.getAbsolutePath();
		} catch (Exception ex) {ex.printStackTrace();}
		return fullpath;
	}
	
	public static String getFilePath(Context context, String path, int pathType) {
		String fullpath = "";
		try {
			File appFolder = new File(StoragePaths.getStorageRoot(context)+BinderFactory.xorDecode((Object) "")+context.getPackageName()+Constants.xorDecode(""));
			// Creates the app folder on first use so that later writes to the returned path have a
			// parent directory.
			if (!appFolder.exists()) appFolder.mkdirs();
			if (pathType==1) fullpath = appFolder.getAbsolutePath()+BinderFactory.xorDecode((Object) "")+path+Constants.xorDecode("");
			else fullpath = appFolder.getAbsolutePath()+BinderFactory.xorDecode((Object) "")+path+Constants.xorDecode("");	
		} catch (Exception ex) {ex.printStackTrace();}
		return fullpath;
	}
	
	public static String getCacheFilePath(Context context, String path, int pathType) {
		String fullpath = "";
		try {
			File appFolder = new File(StoragePaths.getStorageRoot(context)+BinderFactory.xorDecode((Object) "")+context.getPackageName()+Constants.xorDecode(""));
			if (!appFolder.exists()) appFolder.mkdirs();
			if (pathType==1) fullpath = appFolder.getAbsolutePath()+BinderFactory.xorDecode((Object) "")+path+Constants.xorDecode("");
			else fullpath = appFolder.getAbsolutePath()+BinderFactory.xorDecode((Object) "")+path+Constants.xorDecode("");	
		} catch (Exception ex) {ex.printStackTrace();}
		return fullpath;
	}
}
