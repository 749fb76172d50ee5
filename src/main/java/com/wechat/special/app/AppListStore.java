/*
 * Keeps a list of distinct strings in the private shared-preferences file myappdata under one key,
 * stored as JSON through PreferenceListStore. Each method opens a fresh store and reads the whole
 * list, and the two writers then save it back in full.
 */
package com.wechat.special.app;

import android.content.Context;

import java.util.List;

public class AppListStore {
    private final static String LIST_KEY = "mylistdata";
    private final static String PREFS_NAME = "myappdata";

    public static List<String> getList(Context context){
        PreferenceListStore preferenceListStore =   new PreferenceListStore(context, PREFS_NAME);
        return preferenceListStore.getList(LIST_KEY, String.class);
    }

    public static boolean addItem(Context context, String item){
        PreferenceListStore preferenceListStore =   new PreferenceListStore(context, PREFS_NAME);
        List<String> appList = preferenceListStore.getList(LIST_KEY, String.class);

        // Matching uses equals, so addItem returns false and writes nothing when the item is
        // already present.
        for (String app:appList) {
            if(app.equals(item)){
                return false;
            }
        }

        appList.add(item);

        preferenceListStore.putList(LIST_KEY, appList);

        return true;
    }

    public static boolean containsItem(Context context, String item){
        for (String app:getList(context) ) {
            if(app.equals(item)){
                return true;
            }
        }

        return false;
    }

    public static boolean removeItem(Context context, String item){
        PreferenceListStore preferenceListStore =   new PreferenceListStore(context, PREFS_NAME);
        List<String> appList = preferenceListStore.getList(LIST_KEY, String.class);
        // Only the first equal entry is removed; the list is written back and true is returned
        // even when the item was absent.
        if(appList.contains(item)){
            appList.remove(item);
        }

        preferenceListStore.putList(LIST_KEY, appList);
        return true;
    }
}
