/*
 * Writes default beauty values into the shared static fields of PluginCommonData, and stores,
 * checks and parses a parameter string kept under the "initparams" preference key. loadInitParams
 * reads that string through SharedPreferencesUtils and passes it to parseInitParams, which returns
 * a name-to-float map or null. The string format is name:value entries joined by '|'.
 */
package com.garreza.common;

import android.content.Context;

import java.util.HashMap;

public class BeautyInitParams {
    /**
     * 按类型设置默认的美颜参数。
     * @param beautyType
     */
    public static void setBeautyDefaults(Context context, int beautyType){
        // Type 1 sets BeautyData5 to 55 and BIGEYE1 to BIGEYE4 to 0, 0, 100, 2. Any other type
        // sets BeautyData5 to 20 and all four BIGEYE fields to 0. BeautyData1 to BeautyData4 are
        // the same in both branches.
        if (beautyType == 1){
            PluginCommonData.BeautyData1 = 0;
            PluginCommonData.BeautyData2 = 0;
            PluginCommonData.BeautyData3 = 4;
            PluginCommonData.BeautyData4 = 0;
            PluginCommonData.BeautyData5 = 55;

            PluginCommonData.BIGEYE1 = 0;
            PluginCommonData.BIGEYE2 = 0;
            PluginCommonData.BIGEYE3 = 100;
            PluginCommonData.BIGEYE4 = 2;
        }else {
            PluginCommonData.BeautyData1 = 0;
            PluginCommonData.BeautyData2 = 0;
            PluginCommonData.BeautyData3 = 4;
            PluginCommonData.BeautyData4 = 0;
            PluginCommonData.BeautyData5 = 20;

            PluginCommonData.BIGEYE1 = 0;
            PluginCommonData.BIGEYE2 = 0;
            PluginCommonData.BIGEYE3 = 0;
            PluginCommonData.BIGEYE4 = 0;
        }
    }

    private static final String SETUP_INITPARAMS = "initparams";
    public static boolean hasInitParams(Context context){
        try{
            // Any exception, for example a stored value that is not a String, is swallowed and
            // reported as false.
            String oldParam = (String) SharedPreferencesUtils.getParam(context, SETUP_INITPARAMS, "");
            if (!oldParam.isEmpty()){
                return true;
            }
        }catch (Exception e){
        }
        return false;
    }

    public static void saveInitParams(Context context, String initparams){
        try{
            SharedPreferencesUtils.setParam(context, SETUP_INITPARAMS, initparams);
        }catch (Exception e){
        }
    }

    public static HashMap<String, Float> loadInitParams(Context context){
        HashMap<String, Float> hashMap = null;
        // Unlike hasInitParams, exceptions here propagate to the caller. When nothing is stored,
        // it returns null without parsing.
        String oldParam = (String) SharedPreferencesUtils.getParam(context, SETUP_INITPARAMS, "");
        if (!oldParam.isEmpty()){
            hashMap = parseInitParams(context, oldParam);
        }
        return hashMap;
    }

    public static HashMap<String, Float> parseInitParams(Context context, String initparams){
        HashMap<String, Float> paramsMap = null;
        try{
            HashMap<String, Float> hashMap = new HashMap<>();
            // The split argument is a regex, so the pipe is escaped. For example, "a:1.5|b:2"
            // gives {a=1.5, b=2.0}, and a repeated name keeps its last value.
            String[] params = initparams.split("\\|");
            for (int i = 0; i < params.length; i++) {
                String param = params[i];
                String[] iparam = param.split(":");
                String name = iparam[0];
                // An entry with no colon throws ArrayIndexOutOfBoundsException, and a non-numeric
                // value throws NumberFormatException. Both are caught, and the method returns
                // null.
                float value = Float.parseFloat(iparam[1]);
                // An empty name, as in ":3", discards every entry parsed so far and returns null.
                if (name.isEmpty()){
                    return null;
                }

                hashMap.put(name, value);
            }

            if (hashMap.size() > 0){
                paramsMap = hashMap;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return paramsMap;
    }
}
