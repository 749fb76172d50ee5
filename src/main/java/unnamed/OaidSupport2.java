package unnamed;

import android.os.Build;

/** Whether the device offers an OAID, the advertising id that stands for device ids from Android 10 on. */
public class OaidSupport2 {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
