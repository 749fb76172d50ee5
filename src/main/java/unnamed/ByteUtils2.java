package unnamed;

import android.util.Base64;

public class ByteUtils2 {
    /** Base64 text of the bytes; flags as android.util.Base64 takes them. */
    public static String encode(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }
}
