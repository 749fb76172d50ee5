/*
 * Global mutable settings held in public static fields that other code reads and writes directly,
 * with no synchronization. BeautyInitParams.setBeautyDefaults overwrites the BeautyData and BIGEYE
 * integers.
 */
package com.garreza.common;

/**
 * 通用信息
 */
public class PluginCommonData {
    public static int BeautyData1 = 0;
    public static float BeautyData1_P = 1.0f;
    public static int BeautyData2 = 0;
    public static float BeautyData2_P = 1.0f;
    public static int BeautyData3 = 4;
    /**
     * This is computed once at class load from the initial BeautyData3 of 4, so it starts at 0.0.
     * It does not follow later changes to BeautyData3.
     */
    public static float BeautyData3_P = (float) (BeautyData3 - 4);
    public static int BeautyData4 = 0;
    /**
     * The initial value of 100 differs from both values setBeautyDefaults writes, which are 55 or
     * 20.
     */
    public static int BeautyData5 = 100;
    public static float BIGEYE1_P = 1.6f;
    public static int BIGEYE1 = 0;
    public static float BIGEYE2_P = 1.2800001f;
    public static int BIGEYE2 = 0;
    public static int BIGEYE3 = 100;
    public static float BIGEYE3_P = 1.0f;
    public static int BIGEYE4 = 2;
    public static float BIGEYE4_P = 1.0f;
    //************************默认特效安装标识***********************************
    public static final int DEFAULTEFFECTCOUNT = 1;
    //************************是否开启跳过检测***********************************
    public static int OpenSkip = 0;
    //************************是否开启超级美颜***********************************
    public static int SuperBeauty = 0;
    public static int UseNewTexture = 0;
    public static int DefaultFilter = 1;
    public static int SUPERBIGEYE1 = 50;
    public static int SUPERBIGEYE2 = 0;
    public static int SUPERBIGEYE3 = 0;
    public static int SUPERBIGEYE4 = 0;
    public static int SUPERBIGEYE5 = 0;
    public static int SUPERBIGEYE6 = 0;

    public PluginCommonData() {
    }
}
