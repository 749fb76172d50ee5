/*
 * Saves and loads a typed list as a JSON string under one key of a private shared-preferences
 * file, using Gson. The editor is created once in the constructor and reused by every putList
 * call.
 */
package com.wechat.special.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PreferenceListStore {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PreferenceListStore(Context context, String prefsName){
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public <T> List<T> getList(String key, Class<T> type){
        List<T> list = new ArrayList<T>();
        String strJson = preferences.getString(key, null);
        // A key never written yields an empty, modifiable ArrayList rather than null.
        if (strJson == null){
            return list;
        }

        try {
            Gson gson = new Gson();
            // getParameterized builds List<type>, so Gson yields elements of the requested class;
            // if parsing throws, list keeps the empty ArrayList.
            list = gson.fromJson(strJson, TypeToken.getParameterized(List.class, type).getType());
        }catch (Exception e){
            e.printStackTrace();
        }

        return list;
    }

    public <T> void putList(String key, List<T> list){
        // A null list leaves the stored value untouched.
        if(list == null){
            return;
        }

        Gson gson = new Gson();
        String strJson = gson.toJson(list);

        // Only this key is replaced; the file's other keys stay.
        editor.remove(key);
        editor.putString(key, strJson);
        // commit writes synchronously before returning; its success result is ignored.
        editor.commit();
    }
}
