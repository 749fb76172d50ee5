/*
 * Returns a SharedPreferences for a given name. Above API level 22 it is backed by MMKV in
 * multi-process mode; otherwise it is the platform store.
 */
package com.garreza.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.mmkv.MMKV;

public class PreferenceStore {
    public static SharedPreferences getPrefs(Context context, String name) {
        if (isSdkAbove22()) {
            MMKV kv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
            // Every call on newer devices copies the platform file's entries into MMKV and then
            // empties that file. This means entries move across once, and later calls import only
            // what has since been written to the platform file.
            SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
            kv.importFromSharedPreferences(sharedPreferences);
            sharedPreferences.edit().clear().commit();//clear the old prefs after importing them
            return kv;
        } else {
            return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        }
    }

    public static boolean isSdkAbove22(){
        // LOLLIPOP_MR1 is API 22, so this is true from API 23 onward.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            return true;
        }else {
            return false;
        }
    }
}
