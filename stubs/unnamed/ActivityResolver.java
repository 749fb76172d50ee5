// Stand-in for the virtual-app engine's package manager: it answers for the apps installed in the
// virtual space (AppUninstaller), reading their packages and activities from their APKs through
// the host's package manager.
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

public class ActivityResolver {
    private static final ActivityResolver instance = new ActivityResolver();

    public static ActivityResolver getInstance() {
        return instance;
    }

    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        PluginInfo plugin = AppUninstaller.getInstance().getPluginInfo(packageName);
        return plugin == null ? null : AppUninstaller.readPackage(plugin.arch, flags);
    }

    /** The activity the intent starts among the installed apps' activities; null when none. */
    public ActivityInfo resolveActivity(Intent intent, int userId) {
        ResolveInfo info = HostApplication.getInstance().getPackageManager().resolveActivity(intent, 0);
        if (info == null || AppUninstaller.getInstance().getPluginInfo(info.activityInfo.packageName) == null) {
            return null;
        }
        return info.activityInfo;
    }
}
