package unnamed;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String name, boolean value) {
        Log.d(tag, name + ": " + value);
    }
}
