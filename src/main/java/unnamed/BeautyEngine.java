/*
 * Runs a face-beautification renderer from static state shared by every caller. initBeauty tears
 * down any earlier engine, loads the AI model and the beauty bundle, and applies fixed settings.
 * After that, renderTexture runs once per frame: it reads the beauty settings from shared
 * preferences, renders the texture into an NV21 buffer with 16-aligned dimensions (using nv21Data
 * as a second input when it is set), and passes that buffer to VoiceManager. setItemParam skips
 * values equal to the last ones sent, and sticker items are created or destroyed when the stored
 * sticker id changes. initBeauty must run first, because it fills beautyItemId and the item array
 * that every render call uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.garreza.common.PluginCommonData;
import com.garreza.common.SharedPreferencesUtils;
import com.faceunity.wrapper.faceunity;
import com.testtest.voice.VoiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 美颜引擎服务
 */

public class BeautyEngine {
    private static final String DOUBLE_OPEN_TAG = "mydoubleopen";

    /**
     * Handle of the beauty bundle; a value of 0 or less makes initBeauty load the bundle again.
     */
    private static int beautyItemId = 0;  // 美颜道具
    /**
     * Handle of the current sticker item, or 0 when there is none; updateBeautyParams replaces or
     * destroys it.
     */
    private static int stickerItemId = 0; // 普通道具(sticker)
    /**
     * Only the value 1 changes the render flag in renderTexture; every other value gives the same
     * flag.
     */
    public static int mirrorMode = 0;    //镜像模式
    /**
     * Item array passed to every render call: index 0 is the beauty item and index 1 the sticker.
     * It is filled from the two fields at class load, when both are 0, so it only holds later
     * handles because initBeauty and updateBeautyParams write them back.
     */
    static private int[] itemIds = {beautyItemId, stickerItemId}; // 美颜道具和贴纸道具
    /**
     * Passed as the frame number on each render and incremented afterwards; releaseBeauty resets
     * it to 0.
     */
    private static int frameIndex = 0;//用于数据帧计数
    /**
     * When non-null, renderTexture takes the dual-input path and reads this buffer at previewWidth
     * by previewHeight.
     */
    public static byte[] nv21Data = null; //NV21数据
    public static Camera camera;
    public static SurfaceTexture cameraTexture;

    /**************************基本设置**************************/

    static private int previewWidth = 0;
    /**
     * Both sizes start at 0, which makes alignTo16 return 0 and the output buffer empty until
     * setPreviewSize is called.
     */
    static private int previewHeight = 0;

    /**
     * Set true only at the end of a successful initBeauty; a later initBeauty releases the engine
     * first when this is set.
     */
    public static boolean beautyReady = false;

    /**
     * Holds one texture id per SurfaceTexture, looked up with the object's equals and hashCode.
     */
    private static HashMap<SurfaceTexture,Integer> textureIds =  new HashMap<SurfaceTexture,Integer>();

    /**
     * Returns -1 for a texture that bindTextureId has never seen.
     */
    public static int getTextureId(SurfaceTexture texture) {
        int value = -1;
        if (textureIds.containsKey(texture)) {
            value = textureIds.get(texture);
        }
        return value;
    }
    public static void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /**
     * Any exception is only logged, and then neither beautyReady nor FaceUnityHandler.initialized
     * is set to true by this call.
     */
    public static void initBeauty(Context ctx)
    {
        try {
            if (beautyReady) {
                releaseBeauty();
                beautyReady = false;
            }

            // Clearing the float cache makes setItemParam send every float again to the new beauty
            // item, instead of skipping values that match the old item.
            floatParams.clear();
            // The empty branch covers the first start; after an earlier start, fuOnDeviceLost runs
            // before setup.
            if(FaceUnityHandler.initialized == false) {

            } else {
                faceunity.fuOnDeviceLost();
            }

            // The model bytes are decoded from a hex string by loadDefaultAiModel.
            FaceUnityLoader.setup(ctx,"ai_face_processor.bundle",loadDefaultAiModel());

            faceunity.fuSetMaxFaces(5);

            // releaseBeauty resets the handle to 0, so every re-initialisation reloads the bundle.
            if(beautyItemId <= 0)beautyItemId = FaceUnityLoader.loadItem(ctx,"face_beautification.bundle");

            // The array holds copies of the handles, so it has to be refreshed after loading.
            itemIds[0] = beautyItemId;
            itemIds[1] = stickerItemId;

            // 美颜参数
            faceunity.fuItemSetParam(beautyItemId,"face_shape_level",PluginCommonData.BIGEYE3 / 100);
            faceunity.fuItemSetParam(beautyItemId,"use_old_blur", PluginCommonData.BeautyData3_P);
            faceunity.fuItemSetParam(beautyItemId, "skin_detect", 1.00f);// 精准美肤
            faceunity.fuItemSetParam(beautyItemId, "eye_bright", 0.00f);// 亮眼
            faceunity.fuItemSetParam(beautyItemId, "tooth_whiten", 0.00f);//美牙
            faceunity.fuItemSetParam(beautyItemId,"change_frames",10);
            // Resetting the string cache makes sure the next filter_name is sent to the new item.
            lastStringParam = "";
            beautyReady = true;
            FaceUnityHandler.initialized = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("VA-Native","surfaceTexture InitBeauty fail " + ex.toString());
        }
    }

    /**
     * Example: 1080 gives 1080 % 16 = 8, so 1080 + 8 = 1088; 720 and 0 come back unchanged.
     */
    private static int alignTo16(int x) {
        // 向上对齐到16的倍数
        return (x % 16) > 0 ? (x + (16 - x % 16)) : x;
    }

    /**
     * Updates the parameters before rendering, so each frame uses the current preference values.
     */
    public static void renderTexture(Context ctx, int textureId) {
        updateBeautyParams(ctx);
        // Example: a 1080x1920 preview gives 1088x1920, because 1920 is already a multiple of 16.
        int alignedWidth = alignTo16(previewWidth);
        int alignedHeight = alignTo16(previewHeight);
        // Sized as NV21 for the aligned output: width*height luma plus half that for chroma. A
        // 720x1280 preview gives 1382400 bytes.
        byte[] outputData = new byte[alignedWidth * alignedHeight * 3 / 2];
        if (nv21Data != null) {
            // The flag is 33 unless mirrorMode is 1, when it is 1. The input uses the unaligned
            // preview size, the output the aligned width and height.
            faceunity.fuDualInputToTexture(
                    nv21Data, textureId, (mirrorMode == 1 ? 0 : 32) | 1,
                    previewWidth, previewHeight, frameIndex, itemIds, alignedWidth, alignedHeight, outputData);
        } else {
            // The texture-only path takes the same values in another order: the flag comes after
            // itemIds, and the output size comes after the buffer.
            faceunity.fuRenderToTexture(textureId,previewWidth,previewHeight,frameIndex,itemIds,(mirrorMode == 1 ? 0 : 32) | 1,outputData, alignedWidth, alignedHeight);
        }

        // The consumer receives the aligned size, which matches the layout of outputData.
        VoiceManager.ChangeTexture(textureId, alignedWidth, alignedHeight, outputData,0);
        frameIndex++;
    }

    /**
     * Reads a whole asset into one array sized by available() and loads it as an AI model of the
     * given type; failures are only printed.
     */
    private static void loadAiModel(Context ctx, String name, int type ) {
        try{
            InputStream is = ctx.getAssets().open(name);
            byte[] modelByte = new byte[is.available()];
            is.read(modelByte);
            is.close();
            faceunity.fuLoadAIModelFromPackage(modelByte,type);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A texture keeps at most one id; binding it again replaces the earlier one.
     */
    public static void bindTextureId(SurfaceTexture texture,int textureId) {
        if(textureIds.containsKey(texture)) {
            textureIds.remove(texture);
        }
        textureIds.put(texture,textureId);
    }

    private static long lastUpdateTime = 0;
    /**
     * One value shared by every string key; only filter_name is sent as a string here.
     */
    private static String lastStringParam = "";
    /**
     * Sticker id string last applied; releaseBeauty sets it to "", so the next stored id is
     * applied again.
     */
    private static String lastStickerParam = "";
    private static Map<String,Float> floatParams = new HashMap<String, Float>();

    /**
     * Sends a parameter only when it differs from the last value sent. Floats are compared per
     * key: red_level 0.3 is sent once, and a second 0.3 is skipped. Strings are compared with the
     * single lastStringParam. Values of any other type, such as Integer, are ignored.
     */
    private static void setItemParam(String key, Object val) {
        if(val instanceof String) {
            String str = val.toString();
            if(str.equals(lastStringParam) != true) {
                faceunity.fuItemSetParam(beautyItemId,key,str);
            }
            lastStringParam = str;
        }else if(val instanceof Float) {
            Float floatValue = (Float) val;
            boolean changed = true;
            if(floatParams.containsKey(key)) {
                if(floatParams.get(key).floatValue() == floatValue) {
                    changed = false;
                }
            }
            if(changed) floatParams.put(key,floatValue);
            if(changed) {
                faceunity.fuItemSetParam(beautyItemId,key,floatValue);
            }
        }
    }


    /**
     * Each exception is caught here, so one bad preference skips the remaining parameters for that
     * frame but does not stop rendering.
     */
    private static void updateBeautyParams(Context ctx) {
        try{
            lastUpdateTime = System.currentTimeMillis();
            // The value "0" means no sticker.
            String faceItemId = (String) SharedPreferencesUtils.getParam(ctx,"newfacetypeex",  "0");
            if(!faceItemId.equals("0") && !lastStickerParam.equals(faceItemId)) {
                try {
                    // The old handle is destroyed only after the new item has been created and
                    // placed in itemIds.
                    int lastItem = stickerItemId;
                    byte[] itemData = readModelBytes(ctx,faceItemId);
                    // When no bytes are found, lastStickerParam stays unchanged, so the load is
                    // tried again on the next frame.
                    if(itemData != null ) {
                        stickerItemId = faceunity.fuCreateItemFromPackage(itemData);
                        itemIds[1] = stickerItemId;
                        lastStickerParam = faceItemId;
                        if(lastItem > 0) {
                            faceunity.fuDestroyItem(lastItem);
                        }
                    }
                } catch (Exception ex) {

                }
            }
            // Switching back to "0" empties the sticker slot once and destroys the previous item.
            if((faceItemId.equals("0")) && !lastStickerParam.equals(faceItemId)) {
                itemIds[1] = 0;
                lastStickerParam = faceItemId;
                if(stickerItemId > 0) {
                    faceunity.fuDestroyItem(stickerItemId);
                }
                stickerItemId = 0;
            }

            String filterType = (String)SharedPreferencesUtils.getParam(ctx,"newflitertype",  String.valueOf(PluginCommonData.DefaultFilter));
            // These casts expect Integer values; any other stored type throws ClassCastException,
            // which the outer catch handles.
            int beautyData1 = (int)SharedPreferencesUtils.getParam(ctx,"newbeautydata1",  PluginCommonData.BeautyData1);
            int beautyData2 = (int)SharedPreferencesUtils.getParam(ctx,"newbeautydata2",  PluginCommonData.BeautyData2);
            int beautyData3 = (int)SharedPreferencesUtils.getParam(ctx,"newbeautydata3",  PluginCommonData.BeautyData3);
            int beautyData5 = (int)SharedPreferencesUtils.getParam(ctx,"newbeautydata5",  PluginCommonData.BeautyData5);
            int bigeye1 = (int)SharedPreferencesUtils.getParam(ctx,"newbigeye1",  PluginCommonData.BIGEYE1);
            int bigeye2 = (int)SharedPreferencesUtils.getParam(ctx,"newbigeye2", PluginCommonData.BIGEYE2);

            // Example: a stored 70 becomes 0.7.
            float filterLevel = (float)beautyData5 / 100.0f;
            float bigeye1per = ((float)(bigeye1)) / 100f;
            float bigeye2per = ((float)(bigeye2)) / 100f;

            setItemParam("color_level",(float) beautyData1 / 100.0f);
            setItemParam("red_level", (float)beautyData2 / 100.0f);
            // Unlike colour and red, blur is passed without dividing by 100.
            setItemParam("blur_level", (float)beautyData3);
            int superbeauty = (int)SharedPreferencesUtils.getParam(ctx,"superbeauty",  PluginCommonData.SuperBeauty);
            // A positive superbeauty switches to the six-slider mode with face_shape 4.
            if (superbeauty > 0) {

                int superbigeye1 = (int)SharedPreferencesUtils.getParam(ctx,"superbigeye1",  PluginCommonData.SUPERBIGEYE1);
                int superbigeye2 = (int)SharedPreferencesUtils.getParam(ctx,"superbigeye2", PluginCommonData.SUPERBIGEYE2);
                int superbigeye3 = (int)SharedPreferencesUtils.getParam(ctx,"superbigeye3ex",  PluginCommonData.SUPERBIGEYE3);
                int superbigeye4 = (int)SharedPreferencesUtils.getParam(ctx,"superbigeye4ex", PluginCommonData.SUPERBIGEYE4);
                int superbigeye5 = (int)SharedPreferencesUtils.getParam(ctx,"superbigeye5", PluginCommonData.SUPERBIGEYE5);
                int superbigeye6 = (int)SharedPreferencesUtils.getParam(ctx,"superbigeye6ex", PluginCommonData.SUPERBIGEYE6);

                float superbigeye1per = ((float)(superbigeye1)) / 100f;
                float superbigeye2per = ((float)(superbigeye2)) / 100f;
                float superbigeye3per = ((float)(superbigeye3)) / 100f;
                float superbigeye4per = ((float)(superbigeye4)) / 100f;
                float superbigeye5per = ((float)(superbigeye5)) / 100f;
                float superbigeye6per = ((float)(superbigeye6)) / 100f;

                // Set directly rather than through setItemParam, so it is sent on every frame.
                faceunity.fuItemSetParam(beautyItemId,"face_shape",4.0f);
                // Values above 50 are scaled by 1.2: 60 gives 0.6 × 1.2 = 0.72, while 50 stays
                // 0.5.
                setItemParam("eye_enlarging",superbigeye1 > 50 ? superbigeye1per * 1.2f : superbigeye1per);
                setItemParam("cheek_thinning",superbigeye2 > 50 ? superbigeye2per * 1.2f : superbigeye2per);
                setItemParam("cheek_v",superbigeye3per);
                setItemParam("cheek_narrow",superbigeye4per);
                setItemParam("intensity_nose",superbigeye5per);
                setItemParam("cheek_small",superbigeye6per);
            } else {
                faceunity.fuItemSetParam(beautyItemId,"face_shape",PluginCommonData.BIGEYE4);
                // The basic mode also multiplies by BIGEYE1_P, and by 1.2 more above 50.
                setItemParam("eye_enlarging",bigeye1 > 50 ? bigeye1per * PluginCommonData.BIGEYE1_P* 1.2f : bigeye1per* PluginCommonData.BIGEYE1_P);
                setItemParam("cheek_thinning",bigeye2 > 50 ? bigeye2per * PluginCommonData.BIGEYE2_P* 1.2f : bigeye2per* PluginCommonData.BIGEYE2_P);
            }

            // If the index is non-numeric or outside 0 to 23, the exception leaves filterStr at
            // the default and isOrignal false; "99" gives the default filter at filterLevel.
            String filterStr = filterNames[PluginCommonData.DefaultFilter];
            boolean isOrignal = false;
            try {
                int datafilterType = Integer.parseInt(filterType);
                filterStr = filterNames[datafilterType];
                // Index 0 is "origin", which sets filter_level to 0.
                isOrignal = (datafilterType == 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            setItemParam("filter_name",filterStr);
            setItemParam("filter_level",isOrignal ? 0f : filterLevel);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Ids of 1 or less are opened as assets named by the id string itself; larger ids are read
     * from ImageFiles.getImagePath. Returns null when the file is missing, the id is not numeric,
     * or reading fails.
     */
    private static byte[] readModelBytes(Context ctx, final String faceItemId) {
        try{
            final int itemId = Integer.parseInt(faceItemId);
            byte[] bytes;
            if(itemId <= 1) {
                InputStream fi = ctx.getAssets().open(faceItemId);
                bytes = new byte[fi.available()];
                fi.read(bytes);
                fi.close();
                return bytes;
            } else {
                File file = new File(ImageFiles.getImagePath(ctx,itemId));
                if(file.exists()) {
                    FileInputStream fi = new FileInputStream(file);
                    bytes = new byte[fi.available()];
                    fi.read(bytes);
                    fi.close();
                    return bytes;
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return null;
    }
    /**
     * Handles are reset to 0 so that initBeauty loads fresh items; itemIds is rewritten by
     * initBeauty instead of here.
     */
    private static void releaseBeauty() {
        faceunity.fuDestroyAllItems();
        faceunity.fuOnDeviceLost();
        faceunity.fuDone();
        beautyItemId = 0;
        stickerItemId = 0;
        frameIndex = 0;
        lastStickerParam = "";
    }
    /**
     * Turns each pair of hex digits into one byte: "0aff" gives {10, -1}. An odd length throws
     * IllegalArgumentException, and a non-hex digit throws NumberFormatException.
     */
    static public final byte[] hexToBytes(String hexString) {
        if (0 != hexString.length() % 2)
            throw new IllegalArgumentException();
        char[] chars = hexString.toCharArray();
        byte[] bytes = new byte[hexString.length() / 2];
        int byteCount = 0;
        for (int i = 0; i < chars.length;) {
            int value;
            value = Integer.parseInt("" + chars[i++] + chars[i++], 16);
            // The mask keeps the low 8 bits, which byteValue then stores as a signed byte.
            value &= 0xFF;// 先转为int并且不失真
            bytes[byteCount++] = new Integer(value).byteValue();
        }
        return bytes;
    }
    public static byte[] loadDefaultAiModel() {
        return BeautyEngine.hexToBytes(ImageFiles.baseDir);
    }

    /**
     * The stored filter type indexes this array of 24 names; index 0 is the unfiltered original.
     */
    public static final String[] filterNames = new String[]{
            "origin",
            "ziran1",
            "xiaoqingxin3",
            "fennen2",
            "nuansediao2",
            "ziran2",
            "gexing1",
            "bailiang1",
            "ziran6",
            "fennen1",
            "nuansediao1",
            "zhiganhui1",
            "zhiganhui3",
            "gexing3",
            "bailiang2",
            "lengsediao2",
            "xiaoqingxin1",
            "fennen3",
            "heibai4",
            "xiaoqingxin4",
            "heibai1",
            "heibai3",

            "gexing11",
            "zhiganhui8",
    };
}
