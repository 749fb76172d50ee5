/*
 * Typed get and set helpers over one preference file named SetupData, obtained through
 * PreferenceStore.getPrefs on every call. setParam and getParam choose the editor or getter method
 * by the runtime simple class name of the value or default. As a result, the type of the default
 * decides how a key is read. The boolean and int helpers wrap these two methods with fixed keys
 * and defaults, and clearAllParam empties the whole file.
 */
package com.garreza.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static final String SETUP_MODULENAME = "module";
    public static final String SETUP_SUBNAME = "subname";

    public static final String SETUP_OPENSKIP = "openskip";

    public static final String SETUP_NEWPLUGINTYPE = "newplugintype";

    public static final String SETUP_SUPERBIGEYE1 = "superbigeye1";
    public static final String SETUP_SUPERBIGEYE2 = "superbigeye2";
    public static final String SETUP_SUPERBIGEYE3 = "";
    public static final String SETUP_SUPERBIGEYE4 = "";
    public static final String SETUP_SUPERBIGEYE5 = "superbigeye5";
    public static final String SETUP_SUPERBIGEYE6 = "";

    public static final String SETUP_USENEWTEXTURE = "usenewtexture";
    public static final String SETUP_FILTERTYPE = "newflitertype";
    public static final String SETUP_EFFECTDEFAULT = "effectdefault";

    public static final String SETUP_VOICETYPE = "newvoicetype";
    public static final String SETUP_BEAUTYTYPE = "beauthtype";
    public static final String SETUP_FACETYPE = "newfacetypeex";

    public static final String SETUP_BEAUTYDATA1 = "newbeautydata1";
    public static final String SETUP_BEAUTYDATA2 = "newbeautydata2";
    public static final String SETUP_BEAUTYDATA3 = "newbeautydata3";
    public static final String SETUP_BEAUTYDATA4 = "newbeautydata4";
    public static final String SETUP_BEAUTYDATA5 = "newbeautydata5";

    public static final String SETUP_BIGEYE1 = "newbigeye1";
    public static final String SETUP_BIGEYE2 = "newbigeye2";
    public static final String SETUP_BIGEYE3 = "newbigeye3";
    public static final String SETUP_BIGEYE4 = "newbigeye4";

    public static final String SETUP_ISBEAUTYONE = "isbeautyon";
    public static final String SETUP_SUPERBEAUTY = "superbeauty";
    public static final String SETUP_SPECIALINDEX = "newspecialindex";
    public static final String SETUP_READYINSI = "readyinsi";
    public static final String SETUP_ISFIRST = "isfirst";
    public static final String SETUP_ISFRAMEFASTMODE = "isframefastmode";
    public static final String SETUP_ISFLOATDEBUGMODE = "isfloatdebugmode";
    public static final String SETUP_ISWRITEFASTMODE = "iswritefastmode";
    /**
     * This is the same literal as the private key in BeautyInitParams, so both classes address one
     * entry.
     */
    public static final String SETUP_INITPARAMS = "initparams";
    public static final String ISSHOWNPERMISSION = "isshowpermission";
    public static final String SETUP_ISRUNNING = "isrunningex";

    public static boolean IsShownPermission(Context context, int index) {
        // The key is formed by appending the index, so index 2 reads "isshowpermission2", and each
        // index has its own flag, defaulting to false.
        return (Boolean) getParam(context, ISSHOWNPERMISSION + index, false);
    }

    public static void SetShownPermission(Context context, int index, boolean show) {
        setParam(context, ISSHOWNPERMISSION + index, show);
    }

    public static boolean IsFrameFastMode(Context context) {
        return (Boolean) getParam(context, SETUP_ISFRAMEFASTMODE, false);
    }
    public static boolean IsRunning(Context context) {
        return (Boolean) getParam(context, SETUP_ISRUNNING, false);
    }

    /**
     * This has the same effect as SetRunning(context, true).
     */
    public static void StartRunning(Context context) {
        setParam(context, SETUP_ISRUNNING, true);
    }
    public static void SetRunning(Context context,boolean isRunning) {
        setParam(context, SETUP_ISRUNNING, isRunning);
    }
    public static void clearAllParam(Context context) {
        // This removes every key in SetupData, including all flags and the init parameter string,
        // and commits synchronously.
        SharedPreferences prefs = PreferenceStore.getPrefs(context, FILE_NAME);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "SetupData";
    public static final String SETUP_ISNOTIFYSHOW = "isnotifyshow";

    public static boolean IsReadYinsi(Context context) {
        return (Boolean) getParam(context, SETUP_READYINSI, false);
    }

    public static void StartReadYinsi(Context context) {
        setParam(context, SETUP_READYINSI, true);
    }

    public static boolean IsNotifyShow(Context context) {
        // This is the only boolean getter here that defaults to true, so it reports true until
        // false is stored.
        return (Boolean) getParam(context, SETUP_ISNOTIFYSHOW, true);
    }

    public static void SetNotifyShow(Context context, boolean show) {
        setParam(context, SETUP_ISNOTIFYSHOW, show);
    }

    /**
     * Returns false until StartFirstUse has stored true.
     */
    public static boolean IsFirstUse(Context context) {
        return (Boolean) getParam(context, SETUP_ISFIRST, false);
    }

    public static void StartFirstUse(Context context) {
        setParam(context, SETUP_ISFIRST, true);
    }

    public static void EnableFrameFastMode(Context context) {
        setParam(context, SETUP_ISFRAMEFASTMODE, true);
    }

    public static void DisableFrameFastMode(Context context) {
        setParam(context, SETUP_ISFRAMEFASTMODE, false);
    }

    public static boolean IsFloatDebugMode(Context context) {
        return (Boolean) getParam(context, SETUP_ISFLOATDEBUGMODE, false);
    }

    public static void EnableFloatDebugMode(Context context) {
        setParam(context, SETUP_ISFLOATDEBUGMODE, true);
    }

    public static void DisableFloatDebugMode(Context context) {
        setParam(context, SETUP_ISFLOATDEBUGMODE, false);
    }

    public static boolean IsWriteFastMode(Context context) {
        return (Boolean) getParam(context, SETUP_ISWRITEFASTMODE, false);
    }

    public static void EnableWriteFastMode(Context context) {
        setParam(context, SETUP_ISWRITEFASTMODE, true);
    }

    public static void DisableWriteFastMode(Context context) {
        setParam(context, SETUP_ISWRITEFASTMODE, false);
    }

    public static int getIsBeautyOn(Context context) {
        // Defaults to 1 when unset. On the platform store, a key written with another type makes
        // getInt throw ClassCastException.
        return (Integer) getParam(context, SETUP_ISBEAUTYONE, 1);
    }

    public static void setIsBeautyOn(Context context, int val) {
        setParam(context, SETUP_ISBEAUTYONE, val);
    }

    /**
     * 向SharedPreferences存储数据
     *
     * @param context
     * @param key
     * @param value 继承object的类型
     */
    public static void setParam(Context context, String key,
                                Object value) {
        // Only String, Integer, Boolean, Float and Long match. Any other type, such as Double,
        // falls through, and the commit then writes nothing. A null value throws
        // NullPointerException here.
        String type = value.getClass().getSimpleName();
        // This is fetched per call through PreferenceStore, so on newer devices each write also
        // runs its import-and-clear step.
        SharedPreferences sharedPreferences = PreferenceStore.getPrefs(context, FILE_NAME);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously, and its success result is ignored.
        editor.commit();
    }

    /**
     * 获取SharedPreferences存储的数据
     *
     * @param context
     * @param key
     * @param defaultObject 继承object的类型
     * @return
     */
    public static Object getParam(Context context, String key,
                                  Object defaultObject) {
        // The default's type picks the getter. For example, getParam(ctx, "newbigeye3", 0) reads
        // with getInt and returns an Integer. An unsupported default type returns null, and a null
        // default throws NullPointerException.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sharedPreferences = PreferenceStore.getPrefs(context, FILE_NAME);

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }
        return null;
    }
}
