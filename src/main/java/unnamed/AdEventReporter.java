package unnamed;

import android.content.Context;

import com.garreza.common.PreferenceStore;

/**
 * Typed values in a named preferences file. It goes through PreferenceStore, as UserSession's
 * objects in the same file do, so neither side clears what the other wrote.
 */
public class AdEventReporter {
    public static void putString(Context context, String file, String key, String value) {
        PreferenceStore.getPrefs(context, file).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return PreferenceStore.getPrefs(context, file).getString(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        PreferenceStore.getPrefs(context, file).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return PreferenceStore.getPrefs(context, file).getBoolean(key, defValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        PreferenceStore.getPrefs(context, file).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        return PreferenceStore.getPrefs(context, file).getLong(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        PreferenceStore.getPrefs(context, file).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return PreferenceStore.getPrefs(context, file).getInt(key, defValue);
    }
}
