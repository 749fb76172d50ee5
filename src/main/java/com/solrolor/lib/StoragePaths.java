/*
 * Picks the storage root. It uses external storage when a probe file can be created under a
 * package-named folder there. Otherwise it falls back to the app-specific external files dir, or
 * to the internal files dir when that is null.
 */
package com.solrolor.lib;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import unnamed.ProcessUtils;
import unnamed.TaskRegistry;

public class StoragePaths {

	/**Get sdcard top dir
	 * 
	 * @param context
	 * @return
	 */
	public static String getStorageRoot(Context context) {
		String storageRoot = null;
		try {
			StringBuilder storageBuilder = new StringBuilder();
			storageBuilder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
			storageBuilder.append(ProcessUtils.xorDecode(""));
			storageBuilder.append(context.getPackageName());
			File tempfoldercheck = new File(storageBuilder.toString(),TaskRegistry.xorDecode(""));
			if (!tempfoldercheck.getParentFile().exists()) {
				tempfoldercheck.getParentFile().mkdirs();
			}
			// The probe file is created and then deleted only to show that external storage
			// accepts writes. Any exception, such as a missing permission, goes to the fallback.
			tempfoldercheck.createNewFile();
			storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
			tempfoldercheck.delete();
		} catch (Exception ex) {
			ex.printStackTrace();
			File externalFiles = context.getExternalFilesDir(null);
			storageRoot = (externalFiles != null ? externalFiles : context.getFilesDir()).getAbsolutePath();
		}
		return storageRoot;
	}
}
