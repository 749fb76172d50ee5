// Stand-in for the virtual-app engine's record of an app installed in its virtual space.
package unnamed;

public class PluginInfo {
    public String packageName;
    public int versionCode;
    // The installed APK's path, under the two names the two versions of the double-open screen
    // read (both hand it to NativeLibInstaller.hasAbiInApk).
    public String abi;
    public String arch;

    PluginInfo(String packageName, int versionCode, String apkPath) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.abi = apkPath;
        this.arch = apkPath;
    }
}
