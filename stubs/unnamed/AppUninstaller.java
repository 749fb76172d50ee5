// Stand-in for the virtual-app engine's installer (despite its name it installs too): it keeps the
// list of apps installed in the virtual space, in the host's preferences ("engine_plugins": package
// name -> "versionCode:apkPath"). An app is installed from its APK: an APK file, or the APK of an
// app installed on the host (its applicationInfo.sourceDir), which the host then starts.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppUninstaller {
    private static final AppUninstaller instance = new AppUninstaller();

    public static AppUninstaller getInstance() {
        return instance;
    }

    private static SharedPreferences store() {
        return HostApplication.getInstance().getHostContext().getSharedPreferences("engine_plugins", Context.MODE_PRIVATE);
    }

    // The package in the APK at apkPath (for an app installed on the host, its sourceDir); null
    // when there is none.
    static PackageInfo readPackage(String apkPath, int flags) {
        if (apkPath == null || apkPath.isEmpty()) {
            return null;
        }
        PackageInfo info = HostApplication.getInstance().getPackageManager().getPackageArchiveInfo(apkPath, flags);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = apkPath;
            info.applicationInfo.publicSourceDir = apkPath;
        }
        return info;
    }

    /** Installs (or replaces) the app in the APK; below 0 when the APK holds no app. */
    public int verifyPlugin(String apkPath, int flags) {
        PackageInfo info = readPackage(apkPath, 0);
        if (info == null) {
            return -1;
        }
        store().edit().putString(info.packageName, info.versionCode + ":" + apkPath).commit();
        return 0;
    }

    // The newer screen's name for the same install.
    public int checkVersion(String apkPath, int flags) {
        return verifyPlugin(apkPath, flags);
    }

    public PluginInfo getPluginInfo(String packageName) {
        return toPlugin(packageName, store().getString(packageName, null));
    }

    public List<PluginInfo> getPlugins(int flags) {
        List<PluginInfo> plugins = new ArrayList<>();
        for (Map.Entry<String, ?> entry : store().getAll().entrySet()) {
            plugins.add(toPlugin(entry.getKey(), (String) entry.getValue()));
        }
        return plugins;
    }

    public boolean uninstall(String packageName) {
        boolean installed = store().contains(packageName);
        store().edit().remove(packageName).commit();
        return installed;
    }

    private static PluginInfo toPlugin(String packageName, String record) {
        if (record == null) {
            return null;
        }
        int colon = record.indexOf(':');
        return new PluginInfo(packageName, Integer.parseInt(record.substring(0, colon)), record.substring(colon + 1));
    }
}
