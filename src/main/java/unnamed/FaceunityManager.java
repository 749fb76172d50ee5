package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import com.garreza.common.PluginCommonData;
import com.garreza.common.SharedPreferencesUtils;
import com.faceunity.wrapper.faceunity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public class FaceunityManager {

    private static String TAG = "FaceunitySdkV2";
    private static FaceunityManager instance;
    private Context appContext;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized = false;
    private SurfaceTexture surfaceTexture;
    private int frameIndex = 0;
    private int trackedFaceCount = -2;
    private int pendingStateFlag = 0;
    private int pendingCount = 0;
    private long lastUpdateTimeMillis = 0;
    private Map<String, Float> floatParamCache = new HashMap<>();
    private static int beautyItemHandle;
    private static int filterItemHandle;
    private static int faceShapeItemHandle;
    private static int bodyItemHandle;
    private static int stickerItemHandle;
    private static int[] itemHandles = {beautyItemHandle, faceShapeItemHandle, filterItemHandle, bodyItemHandle, stickerItemHandle};
    private int frameCounter = 0;
    private int lastOrientation = -1;
    private String lastStringValue;

    public static final int ACTION_INIT = 1;
    public static final int ACTION_RESET = 2;
    public static final int ACTION_CAMERA_CHANGED = 3;
    private static volatile boolean renderBusy = false;

    public static final String[] FILTER_NAMES = {"origin", "ziran2", "ziran8", "nuansediao1", "nuansediao2", "fennen1", "fennen2",
            "fennen5", "fennen8", "bailiang1", "bailiang2", "bailiang4", "bailiang7", "gexing1", "gexing2", "gexing3",
            "gexing10", "xiaoqingxin3", "xiaoqingxin4", "xiaoqingxin6", "heibai1", "heibai2", "heibai3", "heibai4",
            "zhiganhui1", "zhiganhui3", "zhiganhui5", "zhiganhui6"};


    public static FaceunityManager getInstance() {
        if (instance == null) {
            instance = new FaceunityManager();
        }
        return instance;
    }


    private void setItemParam(int handle, String key, Object value) {
        boolean unchanged = false;
        if (value instanceof String) {
            String strValue = value.toString();
            if (!strValue.equals(lastStringValue)) {
                faceunity.fuItemSetParam(handle, key, strValue);
            }
            // 无论是否设置了参数，都会更新值
            lastStringValue = strValue;
        } else if (value instanceof Float) {
            float floatValue = ((Float) value).floatValue();
            if (floatParamCache.containsKey(key) && floatParamCache.get(key).floatValue() == floatValue) {
                unchanged = true;
            } else {
                floatParamCache.put(key, floatValue);
            }
            if (!unchanged) {
                faceunity.fuItemSetParam(handle, key, floatValue);
            }
        }
    }

    private void setBeautyParam(String key, Object value) {
        setItemParam(beautyItemHandle, key, value);
    }

    private void setFilterParam(String key, Object value) {
        setItemParam(filterItemHandle, key, value);
    }

    public float getBeautyLevel(int code) {
        return getScaledBeautyLevel(code, 1.0f);
    }

    public float getScaledBeautyLevel(int code, float scale) {
        return (ModuleConfig.getInstance().getSubname(appContext, code) * scale) / 100.0f;
    }

    private byte[] loadBundleBytes(Context context, String name) {
        try {
            int resId = Integer.parseInt(name);
            if (resId <= 1) {
                InputStream stream = context.getAssets().open(name);
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                stream.close();
                return buffer;
            }
            String path = ImageFiles.getImagePath(context, resId);
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                return buffer;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void init(Context context) {
        initWithTexture(context, null);
    }


    public void initWithTexture(Context context, SurfaceTexture texture) {
        appContext = context;
        if (initialized && texture == surfaceTexture) {
            return;
        }
        frameCounter = 0;
        surfaceTexture = texture;
        release();
        faceunity.fuCreateEGLContext();
        try {
            FaceUnityLoader.setup(appContext, "ai_face_processor.bundle", FaceSdkHelper.readAiProcessorData());
            faceunity.fuSetMaxFaces(4);
            beautyItemHandle = FaceUnityLoader.loadAiModel(appContext, "face_beautification.bundle");
            itemHandles[0] = beautyItemHandle;
            itemHandles[1] = faceShapeItemHandle;
            faceunity.fuItemSetParam(beautyItemHandle, "face_shape_level", PluginCommonData.BIGEYE3 / 100);
            faceunity.fuItemSetParam(beautyItemHandle, "use_old_blur", PluginCommonData.BeautyData3_P);
            pendingCount = 0;
            bodyItemHandle = 0;
            itemHandles[3] = bodyItemHandle;
            trackedFaceCount = -2;
            pendingStateFlag = 0;
            stickerItemHandle = 0;
            itemHandles[4] = stickerItemHandle;
            faceunity.fuItemSetParam(beautyItemHandle, "heavy_blur", 0.0d);
            faceunity.fuItemSetParam(beautyItemHandle, "skin_detect", 1.0d);
            faceunity.fuItemSetParam(beautyItemHandle, "nonskin_blur_scale", 0.5d);
            faceunity.fuItemSetParam(beautyItemHandle, "blur_type", 2.0d);
            faceunity.fuItemSetParam(beautyItemHandle, "blur_use_mask", 1.0d);
            faceunity.fuItemSetParam(beautyItemHandle, "change_frames", 10.0d);
            faceunity.fuItemSetParam(beautyItemHandle, "face_shape", 4.0d);
            lastStringValue = "";
            frameIndex = 0;
            faceShapeItemHandle = 0;
            floatParamCache.clear();
            lastOrientation = -1;
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Frees the context and whatever was loaded before the failure.
            initialized = true;
            release();
        }
    }

    private void handleAction(Context context, SurfaceTexture texture, int action) {
        if (action == ACTION_INIT) {
            initWithTexture(context, texture);
        } else if (action == ACTION_RESET) {
            release();
            init(context);
        } else if (action == ACTION_CAMERA_CHANGED) {
            onCameraChange();
        }
    }


    public void runAction(Context context, SurfaceTexture texture, int action) {
        if (FaceSdkHelper.isReady()) {
            handleAction(context, texture, action);
        } else {
            renderBusy = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FaceunityManager.this.handleAction(context, texture, action);
                    FaceunityManager.renderBusy = false;
                }
            });
            try {
                int count = 0;
                // 等待主线程执行完成，最多约2000ms
                while (renderBusy && count < 2000) {
                    count++;
                    Thread.sleep(1L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public byte[] renderNv21(byte[] nv21Data, int width, int height, int orientation) {
        if (!initialized) {
            return null;
        }
        if (!FaceSdkHelper.isFrameValid(nv21Data, width, height)) {
            return null;
        }
        if (orientation == 1) {
            faceunity.fuSetDefaultRotationMode(1);
        } else {
            faceunity.fuSetDefaultRotationMode(3);
        }
        faceunity.fuSetOutputMatrixState(1);
        faceunity.fuSetOutputMatrix(4);
        updateBeautyParams();

        byte[] result = new byte[((width * height) * 3) / 2];
        int flags = 2 | (orientation == 1 ? 0 : 32);
        faceunity.fuRenderToNV21Image(nv21Data, width, height, this.frameCounter, itemHandles, flags, width, height, result);
        frameCounter++;
        return result;
    }

    public byte[] renderTexture(int textureId, int width, int height, int orientation) {
        if (!initialized) {
            return null;
        }

        if (orientation != lastOrientation) {
            frameCounter = 0;
            lastOrientation = orientation;
        }
        if (orientation == 1) {
            faceunity.fuSetDefaultRotationMode(1);
        } else {
            faceunity.fuSetDefaultRotationMode(3);
        }
        faceunity.fuSetOutputMatrixState(1);
        faceunity.fuSetOutputMatrix(4);

        updateBeautyParams();

        byte[] result = new byte[width * height * 4];
        int flags = 2 | 1 | (orientation == 1 ? 0 : 32) | 128;
        if(!initialized){
            return null;
        }

        faceunity.fuRenderToTexture(textureId, width, height, frameCounter, itemHandles, flags, result, width, height);

        // 出现GL错误时重置后再渲染一次
        if (faceunity.fuCheckGLError() > 0) {
            ((EGL10) EGLContext.getEGL()).eglGetCurrentContext();
            runAction(appContext, null, ACTION_RESET);
            faceunity.fuRenderToTexture(textureId, width, height, frameCounter, itemHandles, flags, result, width, height);
        }

        // 前10帧不返回结果
        if (frameCounter < 10) {
            frameCounter++;
            return null;
        }
        frameCounter++;
        return result;
    }

    public void release() {
        if (!initialized) {
            return;
        }
        initialized = false;
        for (int handle : itemHandles) {
            if (handle > 0) {
                faceunity.fuDestroyItem(handle);
            }
        }
        faceunity.fuOnCameraChange();
        faceunity.fuDestroyAllItems();
        faceunity.fuOnDeviceLost();
        faceunity.fuReleaseEGLContext();
        faceunity.fuDone();
        FaceUnityLoader.releaseAiModel(1024);
        faceunity.fuDestroyLibData();
    }

    public void onCameraChange() {
        faceunity.fuOnCameraChange();
    }

    public void updateBeautyParams() {
        if (!initialized) {
            return;
        }
        try {
            lastUpdateTimeMillis = System.currentTimeMillis();
            faceunity.fuItemSetParam(beautyItemHandle, "is_beauty_on", SharedPreferencesUtils.getIsBeautyOn(appContext));
            setBeautyParam("blur_level", Float.valueOf(getScaledBeautyLevel(2001, 6.0f)));
            setBeautyParam("color_level", Float.valueOf(getScaledBeautyLevel(2002, 2.0f)));
            setBeautyParam("red_level", Float.valueOf(getScaledBeautyLevel(2003, 2.0f)));
            setBeautyParam("eye_bright", Float.valueOf(getBeautyLevel(2004)));
            setBeautyParam("tooth_whiten", Float.valueOf(getBeautyLevel(2005)));
            setBeautyParam("remove_pouch_strength", Float.valueOf(getBeautyLevel(2006)));
            setBeautyParam("remove_nasolabial_folds_strength", Float.valueOf(getBeautyLevel(2007)));
            setBeautyParam("sharpen", Float.valueOf(getBeautyLevel(2008)));
            setBeautyParam("cheek_thinning", Float.valueOf(getBeautyLevel(5001)));
            setBeautyParam("cheek_v", Float.valueOf(getBeautyLevel(5002)));
            setBeautyParam("cheek_narrow", Float.valueOf(getBeautyLevel(5003)));
            setBeautyParam("cheek_small", Float.valueOf(getBeautyLevel(5004)));
            setBeautyParam("eye_enlarging", Float.valueOf(getBeautyLevel(5005)));
            setBeautyParam("intensity_canthus", Float.valueOf(getBeautyLevel(5006)));
            setBeautyParam("intensity_eye_space", Float.valueOf(getBeautyLevel(5007)));
            setBeautyParam("intensity_eye_rotate", Float.valueOf(getBeautyLevel(5008)));
            setBeautyParam("intensity_long_nose", Float.valueOf(getBeautyLevel(5009)));
            setBeautyParam("intensity_nose", Float.valueOf(getBeautyLevel(5010)));
            setBeautyParam("intensity_mouth", Float.valueOf(getBeautyLevel(5011)));
            setBeautyParam("intensity_smile", Float.valueOf(getBeautyLevel(5012)));
            setBeautyParam("intensity_chin", Float.valueOf(getBeautyLevel(5013)));
            setBeautyParam("intensity_forehead", Float.valueOf(getBeautyLevel(5014)));
            setBeautyParam("intensity_philtrum", Float.valueOf(getBeautyLevel(5015)));
            setBeautyParam("intensity_lower_jaw", Float.valueOf(getBeautyLevel(5016)));
            setBeautyParam("intensity_cheekbones", Float.valueOf(getBeautyLevel(5017)));

            int filterCode = ModuleConfig.getInstance().getModule(appContext, 5);
            float filterLevel = ModuleConfig.getInstance().getSubname(appContext, filterCode) / 100.0f;
            setBeautyParam("filter_name", FilterRegistry.getFilterName(filterCode));
            setBeautyParam("filter_level", Float.valueOf(filterLevel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
