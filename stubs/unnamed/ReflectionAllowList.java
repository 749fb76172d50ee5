// Stand-in for the virtual-app engine's list of packages its hooks let an app see besides the host
// and the system: the apps installed in the virtual space.
package unnamed;

public class ReflectionAllowList {
    public static boolean isTertiary(String packageName) {
        return AppUninstaller.getInstance().getPluginInfo(packageName) != null;
    }
}
