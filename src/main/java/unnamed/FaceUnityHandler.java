/*
 * Wraps a target object in a dynamic proxy handler that runs FaceUnity beauty rendering on each
 * intercepted call before forwarding it. The constructor stores its settings, applies the default
 * beauty preferences and runs initFaceUnity. initFaceUnity tears down any previously loaded engine
 * state, creates an EGL context, loads the beauty item and applies the fixed item settings. Each
 * invoke then runs beautify, which copies the NV21 frame in args[0] and sizes itself from the
 * Camera in args[1]. It pushes the stored beauty settings through setParam, renders into a new
 * buffer and puts that buffer back into args[0] for the target. The item handles and the
 * loaded/initialized flags are static, so all handler instances share them.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.garreza.common.BeautyInitParams;
import com.garreza.common.SharedPreferencesUtils;
import com.faceunity.wrapper.faceunity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class FaceUnityHandler implements InvocationHandler {

    private final String tag = "plugintwo";

    private Object target;
    private int cameraFacing;
    private Context context;
    private String modelPath;
    private boolean debug;

    /**
     * modelPath and cameraFacing must be assigned before initFaceUnity runs, because it reads them
     * through getBundleBytes and the rotation-mode choice.
     */
    public FaceUnityHandler(Object target, int cameraFacing, Context context, String modelPath, boolean debug) {
        this.target = target;
        this.cameraFacing = cameraFacing;
        this.context = context;
        this.modelPath = modelPath;
        this.debug = debug;

        BeautyInitParams.setBeautyDefaults(context, 1);
        initFaceUnity();
    }

    /**
     * These flags are shared by every handler. A new instance's initFaceUnity uses loaded to
     * destroy the previous items and initialized to signal device loss before rebuilding.
     */
    public static boolean loaded = false;
    public static boolean initialized = false;
    private boolean needsInit = true;

    private long lastFrameTime = 0;

    /**
     * Setting this back to false makes the next frame re-read the preview size from the camera.
     */
    public boolean previewSizeKnown = false;
    private String lastFilterName = "";
    private String lastStringValue;
    /**
     * These sizes come from the camera once and determine the output buffer of width*height*3/2
     * bytes, so 640x480 gives 460800 bytes.
     */
    int previewWidth = 0;
    int previewHeight = 0;
    private static boolean aiEnabled = true;
    /**
     * A value of 0 means no item is loaded. initFaceUnity loads the beauty item only while this is
     * 0 or less, and destroyItems resets both handles to 0.
     */
    private static int beautyItem = 0;
    private static int stickerItem = 0;
    /**
     * Field initializers run before the constructor body, so this array starts with the static
     * handles as they were at that moment. initFaceUnity overwrites both slots after loading.
     */
    private int[] itemHandles = {beautyItem, stickerItem};
    private byte[] bundleData;
    String currentStyle = STYLE_NAMES[0];
    /**
     * Passed as the frame id to each render and incremented only after a render completes without
     * an exception.
     */
    int frameCount = 0;
    public static final String[] STYLE_NAMES = {"origin", "ziran1", "xiaoqingxin3", "fennen2", "nuansediao2", "ziran2", "gexing1", "bailiang1", "ziran6", "fennen1", "nuansediao1", "zhiganhui1", "zhiganhui3", "gexing3", "bailiang2", "lengsediao2", "xiaoqingxin1", "fennen3", "heibai4", "xiaoqingxin4", "heibai1", "heibai3", "gexing11", "zhiganhui8"};

    /**
     * Converts two hex characters into one byte; odd-length input throws, and non-hex characters
     * make parseInt throw NumberFormatException. For example, "0AFF" gives {10, -1}.
     */
    public static final byte[] hexToBytes(String hexString) {
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException();
        }
        char[] chars = hexString.toCharArray();
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0, j = 0, l = hexString.length(); i < l; i++, j++) {
            // The first i++ here, plus the loop header's i++, moves i forward two characters per
            // output byte.
            String hexPair = "" + chars[i++] + chars[i];
            // Values 128 to 255 wrap to negative bytes, so "FF" gives 255 and then -1.
            int byteValue = Integer.parseInt(hexPair, 16) & 0xFF;
            bytes[j] = new Integer(byteValue).byteValue();
        }
        return bytes;
    }

    /**
     * Inverse of hexToBytes: each byte is masked to 0..255, padded to two digits and upper-cased,
     * so {10, -1} gives "0AFF".
     */
    public static final String bytesToHex(byte[] b) {
        if (b == null) {
            throw new IllegalArgumentException(
                    "Argument b ( byte array ) is null! ");
        }
        String hex = "";
        String digits = "";
        for (int n = 0; n < b.length; n++) {
            digits = (java.lang.Integer.toHexString(b[n] & 0XFF));
            if (digits.length() == 1) {
                hex = hex + "0" + digits;
            } else {
                hex = hex + digits;
            }
        }
        return hex.toUpperCase();
    }

    /**
     * Holds the last float sent for each parameter name, so setParam makes the native call only
     * when a value changes.
     */
    private Map<String, Float> paramCache = new HashMap<>();

    /**
     * Reads the whole asset into a buffer sized by available() and passes it to the native loader.
     * Any failure is only printed.
     */
    private static void loadAIModel(Context context, String modelPath, int aiType) {
        try {
            InputStream is = context.getAssets().open(modelPath);
            byte[] aimodel = new byte[is.available()];
            is.read(aimodel);
            is.close();
            faceunity.fuLoadAIModelFromPackage(aimodel, aiType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String values are compared against a single lastStringValue shared by all string parameters;
     * float values are compared per name through paramCache. Values of any other type, such as
     * Double or Integer, are ignored.
     */
    private void setParam(String paramName, Object paramValue) {
        if (paramValue instanceof String) {
            String newValue = paramValue.toString();
            if (!newValue.equals(lastStringValue)) {
                if (debug) {
                    Log.e(tag, "run " + paramName + "=" + newValue);
                }
                faceunity.fuItemSetParam(beautyItem, paramName, newValue);
            }
            lastStringValue = newValue;
        } else if (paramValue instanceof Float) {
            float newValue = (Float) paramValue;
            boolean cached = false;
            if (!paramCache.containsKey(paramName) || paramCache.get(paramName) != newValue) {
                paramCache.put(paramName, newValue);
            } else {
                cached = true;
            }
            if (!cached) {
                if (debug) {
                    Log.e(tag, "run " + paramName + "=" + newValue);
                }
                faceunity.fuItemSetParam(beautyItem, paramName, newValue);
            }
        }
    }

    /**
     * The casts expect a byte[] first and a Camera second, as in
     * Camera.PreviewCallback.onPreviewFrame. Any other argument shape throws inside the try block,
     * the exception is printed, and args[0] is left unchanged.
     */
    private void beautify(Object[] args) {
        if (args != null && args.length > 0) {
            try {
                lastFrameTime = System.currentTimeMillis();
                logStep("1");

                byte[] data = (byte[]) args[0];
                // The render reads from this private copy, so the caller's array in args[0] is
                // never handed to the native call.
                byte[] frameCopy = new byte[data.length];
                System.arraycopy(data, 0, frameCopy, 0, data.length);

                android.hardware.Camera camera = (android.hardware.Camera) args[1];

                if (!previewSizeKnown) {
                    Camera.Size previewSize = camera.getParameters().getPreviewSize();
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                    previewSizeKnown = true;
                }

                logStep("1.1");


                // Each setting is a stored percentage scaled by a maximum. blur_level uses a
                // maximum of 6, so a setting of 50 gives 3.0; getBeautyValue(id) uses a maximum of
                // 1, so 50 gives 0.5.
                setParam("face_shape", 4.0f);
                // Unlike the setParam calls, this is sent on every frame without caching.
                faceunity.fuItemSetParam(beautyItem, "is_beauty_on", SharedPreferencesUtils.getIsBeautyOn(context));

                // 磨皮
                setParam("blur_level", getBeautyValue(2001, 6));

                // 美白
                setParam("color_level", getBeautyValue(2002, 2));
                // 红润
                setParam("red_level", getBeautyValue(2003, 2));
                setParam("eye_bright", getBeautyValue(2004));
                setParam("tooth_whiten", getBeautyValue(2005));
                setParam("remove_pouch_strength", getBeautyValue(2006));
                setParam("remove_nasolabial_folds_strength", getBeautyValue(2007));
                setParam("sharpen", getBeautyValue(2008));
                setParam("cheek_thinning", getBeautyValue(5001));
                setParam("cheek_v", getBeautyValue(5002));
                // 窄脸
                // 小脸
                setParam("cheek_narrow", getBeautyValue(5003));
                setParam("cheek_small", getBeautyValue(5004));
                // 大眼
                setParam("eye_enlarging", getBeautyValue(5005));
                setParam("intensity_canthus", getBeautyValue(5006));
                // 眼间距
                setParam("intensity_eye_space", getBeautyValue(5007));
                // 眼角
                setParam("intensity_eye_rotate", getBeautyValue(5008));
                // 长鼻
                setParam("intensity_long_nose", getBeautyValue(5009));
                // 鼻翼
                setParam("intensity_nose", getBeautyValue(5010));
                // 嘴型
                setParam("intensity_mouth", getBeautyValue(5011));
                // 微笑嘴角
                setParam("intensity_smile", getBeautyValue(5012));


                setParam("intensity_chin", getBeautyValue(5013));
                setParam("intensity_forehead", getBeautyValue(5014));
                setParam("intensity_philtrum", getBeautyValue(5015));
                setParam("intensity_lower_jaw", getBeautyValue(5016));
                setParam("intensity_cheekbones", getBeautyValue(5017));


                int filterType = ModuleConfig.getInstance().getModule(context, 5);
                // The filter strength is stored as a percentage and mapped to 0..1, so 80 becomes
                // 0.8.
                float filterLevel = ModuleConfig.getInstance().getSubname(context, filterType) / 100.0f;
                setParam("filter_name", FilterRegistry.getFilterName(filterType));
                setParam("filter_level", filterLevel);
                logStep("2");
                byte[] newImageData = new byte[ previewWidth * previewHeight * 3 / 2];

                // Flag 2 is always set and 32 is added unless cameraFacing is 1, giving 2 for
                // facing 1 and 34 otherwise.
                int directionFlags = (cameraFacing == 1 ? 0 : 32)
                        | 2;

                faceunity.fuRenderToNV21Image(frameCopy, previewWidth, previewHeight, frameCount, itemHandles, directionFlags,
                        previewWidth, previewHeight, newImageData);
                logStep("3");
                // The target receives the rendered buffer. If anything above throws, args[0] still
                // holds the original frame.
                args[0] = newImageData;

                frameCount++;
                logStep("4");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Intentionally empty; the step markers in beautify have no effect.
     */
    public void logStep(String tag) {
    }

    public float getBeautyValue(int id) {
        return getBeautyValue(id, 1);
    }

    /**
     * The result is max times the module's stored percentage divided by 100; for example, max 2
     * and stored 40 give 0.8.
     */
    public float getBeautyValue(int id, float max) {
        return max*ModuleConfig.getInstance().getSubname(context, id) / 100.0f;
    }

    /**
     * modelPath must parse as an integer, otherwise the exception is printed and null is returned.
     * Ids above 1 load from the local file path only if that file exists (otherwise null). Ids of
     * 1 or less open modelPath itself as an asset name.
     */
    private byte[] loadBundle(Context context, String modelPath) {
        try {
            int assetId = Integer.parseInt(modelPath);
            if(assetId>1) {
                String localPath = ImageFiles.getImagePath(context, assetId);
                File localFile = new File(localPath);
                if(localFile.exists()) {
                    InputStream is = new FileInputStream(localFile);
                    byte[] bundle = new byte[is.available()];
                    is.read(bundle);
                    is.close();
                    return bundle;
                }
            }else { // embedded
                InputStream is = context.getAssets().open(modelPath);
                byte[] bundle = new byte[is.available()];
                is.read(bundle);
                is.close();
                return bundle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Destroys each positive handle first, then shuts down the engine and its EGL context and
     * releases the AI model. Finally it zeroes the static handles so the next initFaceUnity
     * reloads the beauty item.
     */
    private void destroyItems() {
        for (int v : itemHandles) {
            if (v > 0) {
                faceunity.fuDestroyItem(v);
            }
        }
        faceunity.fuOnCameraChange();
        faceunity.fuDestroyAllItems();
        faceunity.fuOnDeviceLost();
        faceunity.fuDone();
        faceunity.fuReleaseEGLContext();

        FaceUnityLoader.releaseAiModel(1024);
        faceunity.fuDestroyLibData();
        beautyItem = 0;
        stickerItem = 0;
    }

    private void afterInvoke(Object[] args) {
    }

    /**
     * loaded and initialized are set only when every step in the try block succeeds; a failure
     * leaves them false and is only printed.
     */
    private void initFaceUnity() {
        bundleData = null;
        if (loaded) {
            destroyItems();
            loaded = false;
        }
        if (initialized) {
            faceunity.fuOnDeviceLost();
        }

        SharedPreferencesUtils.setIsBeautyOn(context, 1);

        faceunity.fuCreateEGLContext();

        try {
            FaceUnityLoader.setup(context, "ai_face_processor.bundle", getBundleBytes());
            faceunity.fuSetMaxFaces(5);
            // After destroyItems this is 0, so a rebuild always reloads the item; otherwise an
            // existing handle is reused.
            if (beautyItem <= 0) {
                beautyItem = FaceUnityLoader.loadItem(context, "face_beautification.bundle");
            }

            // Front-facing (1) uses rotation mode 1, and any other value uses 3.
            if (cameraFacing == 1) {
                faceunity.fuSetDefaultRotationMode(1);
            } else {
                faceunity.fuSetDefaultRotationMode(3);
            }

            faceunity.fuSetOutputMatrixState(1);

            faceunity.fuSetOutputMatrix(4);
            // Refreshes the array captured at field initialization so rendering and destroyItems
            // use the current handles.
            itemHandles[0] = beautyItem;
            itemHandles[1] = stickerItem;

            faceunity.fuItemSetParam(beautyItem, "heavy_blur", 0.0);
            faceunity.fuItemSetParam(beautyItem, "blur_type", 2.0);
            faceunity.fuItemSetParam(beautyItem, "change_frames", 10.0);
            loaded = true;
            initialized = true;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs for every method of the proxied interface, whatever its name. A null args (a
     * no-argument method) skips beautify, and exceptions from the target surface as
     * InvocationTargetException.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        beautify(args);
        Object ret = method.invoke(target, args);
        afterInvoke(args);
        return ret;
    }

    /**
     * A modelPath longer than 50 characters is treated as the hex payload itself; shorter or null
     * paths fall back to the default hex constant.
     */
    public byte[] getBundleBytes(){
        String hex = ImageFiles.DEFAULT_HEX;
        if(modelPath != null && modelPath.length()>50)
            hex = modelPath;
        return FaceUnityHandler.hexToBytes(hex);
    }
}
