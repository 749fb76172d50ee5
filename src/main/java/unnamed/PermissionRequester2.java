/*
 * Requests Android runtime permissions through SplashTask.requestEach and reduces the separate
 * results to one callback. request resets the counters and the list of denied labels, then passes
 * each emitted result to onPermissionResult. That method counts each result as granted, rationale
 * or denied. Once the processed count equals the requested count, the callback gets onGranted if
 * every permission was granted, or otherwise onDenied with the labels of the permissions denied
 * without rationale. The counters are instance fields reset by request, so overlapping requests on
 * one instance would share their counts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.solrolor.lib.bean.GetAppListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限申请类
 */

public class PermissionRequester2 {

    SplashTask splashTask;
    private Activity activity; // 用于请求权限的界面
    private PermissionCallback callback; // 权限请求结果回调接口

    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            GetAppListResponse.F(""),
            StringCodec.xorDecode("")};

    public static final String[] OPTIONAL_PERMISSIONS = new String[]{
            GetAppListResponse.F("")
    };

    /**
     * Maps a permission name to the label shown in the denial text. A name missing from the map
     * adds null to deniedLabels.
     */
    public static final HashMap<String, String> PERMISSION_LABELS = new HashMap<String, String>() {{
        put(KeyCodec.xorDecode(""), com.multiboxing.lib.utils.FileCopier.xorDecode((Object) ""));
        put(KeyCodec.xorDecode(""), com.multiboxing.lib.utils.FileCopier.xorDecode((Object) ""));
    }};
    public static final HashMap<String, String> PERMISSION_MESSAGES = new HashMap<String, String>() {{
        put(ReflectiveFactory.xorDecode(""), com.solrolor.lib.OrderRequestBuilder.xorDecode(""));
        put(ReflectiveFactory.xorDecode(""), com.solrolor.lib.OrderRequestBuilder.xorDecode(""));
        put(ReflectiveFactory.xorDecode(""), com.solrolor.lib.OrderRequestBuilder.xorDecode(""));
    }};

    int grantedCount = 0; // 授权的数量
    int processedCount = 0; // 已处理的数量
    int rationaleCount = 0; // 需显示理由的数量
    int deniedCount = 0; // 拒绝的数量
    List<String> deniedLabels;

    /**
     * 私有构造器
     */
    private PermissionRequester2(Activity activity) {
        this.activity = activity;
    }

    /**
     * 创建类的实例，没有共享实例，每次调用都返回新实例
     */
    public static PermissionRequester2 create(Activity activity) {
        return new PermissionRequester2(activity);
    }

    /**
     * 处理单个权限的申请结果，全部处理完后回调
     */
    private void onPermissionResult(int size, PermissionResult result) {
        // The counters are checked against size after every result, so the callback fires only on
        // the result that brings processedCount up to size.
        this.processedCount++;
        // A granted result is counted first. A denial with rationale is only counted, and only a
        // denial without rationale adds a label.
        if (result.granted) {
            this.grantedCount++;
        } else if (result.shouldShowRationale) {
            this.rationaleCount++;
        } else {
            this.deniedCount++;
            this.deniedLabels.add(PERMISSION_LABELS.get(result.name));
        }
        // 所有权限处理完
        if (this.processedCount == size) {
            // Example: two permissions, one granted and one needing rationale. processedCount
            // reaches 2 but grantedCount is 1, so onDenied runs with no labels in its text.
            if (this.grantedCount == size) {
                callback.onGranted();
            } else {
                String denyContent = "";
                // The separator goes between labels but not after the last one, so three labels
                // give label, separator, label, separator, label.
                for (int i = 0; i < this.deniedLabels.size(); i++) {
                    denyContent += this.deniedLabels.get(i);
                    if (i != this.deniedLabels.size() - 1) {
                        denyContent += StringCodec.xorDecode("");
                    }
                }
                callback.onDenied(denyContent);
            }
        }
    }

    /**
     * 判断某个权限是否被拒绝
     */
    private static boolean isPermissionDenied(Context ctx, String permission) {
        int state = ContextCompat.checkSelfPermission(ctx, permission);
        // Only PERMISSION_DENIED counts as denied; any other state returned by checkSelfPermission
        // counts as granted here.
        return state == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 判断是否有任意一个权限未授予
     */
    public static boolean hasDeniedPermission(Context ctx, String[] permissions) {
        // Returns true at the first denied permission; an empty array returns false.
        for (String permission : permissions) {
            if (isPermissionDenied(ctx, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求权限
     */
    @SuppressLint("CheckResult")
    public void request(String[] reqPermissions, PermissionCallback callback) {
        // A null callback keeps whatever callback an earlier request set.
        if (callback != null) {
            this.callback = callback;
        }
        this.grantedCount = 0;
        this.processedCount = 0;
        this.rationaleCount = 0;
        this.deniedCount = 0;
        this.splashTask = new SplashTask(activity);
        int size = reqPermissions.length;
        this.deniedLabels = new ArrayList<>();
        // Each emitted result is handled together with the requested count, so the last expected
        // result triggers the callback.
        this.splashTask.requestEach(reqPermissions)
                .subscribe(result -> {
                    onPermissionResult(size, result);
                });
    }
}
