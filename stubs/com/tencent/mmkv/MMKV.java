// Stand-in for the MMKV key-value store (com.tencent:mmkv): its AAR is served, but its native
// library does not load on the JVM. It keeps each store in a SharedPreferences file of its own
// ("mmkv_" + id), so importing and then clearing the plain prefs of the same name keeps the data.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    /**
     * Returns nothing in this stub; MMKV.initialize returns the root directory its files go under.
     */
    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * mode is ignored: each store is a private SharedPreferences file of this process, while MMKV
     * with MULTI_PROCESS_MODE shares one store across processes.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = store.edit();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) editor.putString(entry.getKey(), (String) value);
            else if (value instanceof Integer) editor.putInt(entry.getKey(), (Integer) value);
            else if (value instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Float) editor.putFloat(entry.getKey(), (Float) value);
            else if (value instanceof Long) editor.putLong(entry.getKey(), (Long) value);
            else if (value instanceof Set) editor.putStringSet(entry.getKey(), castSet(value));
        }
        editor.commit();
        return all.size();
    }

    @SuppressWarnings("unchecked")
    private static Set<String> castSet(Object value) {
        return (Set<String>) value;
    }

    // SharedPreferences: every write goes straight through, as MMKV writes at once
    @Override public Map<String, ?> getAll() { return store.getAll(); }
    @Override public String getString(String key, String defValue) { return store.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return store.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return store.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return store.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return store.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return store.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return store.contains(key); }
    @Override public SharedPreferences.Editor edit() { return this; }
    /**
     * Listeners are registered on the backing preferences and hear each put here; MMKV throws
     * UnsupportedOperationException for listeners, as it does for getAll, which here returns every
     * entry.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { store.registerOnSharedPreferenceChangeListener(listener); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { store.unregisterOnSharedPreferenceChangeListener(listener); }

    // Editor
    @Override public SharedPreferences.Editor putString(String key, String value) { store.edit().putString(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor putStringSet(String key, Set<String> values) { store.edit().putStringSet(key, values).commit(); return this; }
    @Override public SharedPreferences.Editor putInt(String key, int value) { store.edit().putInt(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor putLong(String key, long value) { store.edit().putLong(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor putFloat(String key, float value) { store.edit().putFloat(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor putBoolean(String key, boolean value) { store.edit().putBoolean(key, value).commit(); return this; }
    @Override public SharedPreferences.Editor remove(String key) { store.edit().remove(key).commit(); return this; }
    @Override public SharedPreferences.Editor clear() { store.edit().clear().commit(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
