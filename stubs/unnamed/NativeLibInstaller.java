// Stand-in for the virtual-app engine's native-library helper: which ABI the process runs and
// whether an APK is built for a 64-bit process.
package unnamed;

import android.os.Process;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibInstaller {
    public static boolean is64BitProcess() {
        return Process.is64Bit();
    }

    // True when the APK carries 64-bit native libraries, or none at all (it then runs in a 64-bit
    // process as well); false for an APK with 32-bit libraries only or a file that is no APK.
    public static boolean hasAbiInApk(String apkPath) {
        boolean anyLib = false;
        try (ZipFile apk = new ZipFile(apkPath)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith("lib/arm64-v8a/") || name.startsWith("lib/x86_64/")) {
                    return true;
                }
                anyLib |= name.startsWith("lib/");
            }
        } catch (IOException e) {
            return false;
        }
        return !anyLib;
    }
}
