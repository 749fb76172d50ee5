package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import com.multiboxing.lib.utils.BundleUtils;

/**
 * Helper methods for working with binder bundles.
 */
public class BinderBundles {
    public static final String BINDER_KEY = "mult_servermanager";

    /* Decodes a string by XOR-ing its characters from the end with two alternating keys */
    public static String xorDecode(Object encoded) {
        String value = (String) encoded;
        char[] result = new char[value.length()];
        
        for (int i = result.length - 1; i >= 0; i -= 2) {
            result[i] = (char) (value.charAt(i) ^ 72);
            if (i - 1 < 0) {
                break;
            }
            result[i - 1] = (char) (value.charAt(i - 1) ^ 53);
        }
        
        return new String(result);
    }

    public static Bundle wrapBinder(IBinder binder) {
        Bundle bundle = new Bundle();
        BundleUtils.putBinder(bundle, BINDER_KEY, binder);
        return bundle;
    }

    public static IBinder unwrapBinder(Bundle bundle) {
        return BundleUtils.getBinder(bundle, BINDER_KEY);
    }
}
