/*
 * Returns the device OAID through OaidHelper, initialising the helper once on first use, and
 * returns null when the context is null or the helper reports no support.
 */
package unnamed;

import android.content.Context;

public class OaidProvider3 implements ContextStringProvider {

    public boolean initialized = false;

    @Override
    public String provideString(Context context) {
        if (context == null) return null;

        if (!initialized) {
            OaidHelper.init(context);
            initialized = true;
        }

        boolean isSupported = OaidHelper.isSupported();
        LogUtils.log("getOAID", "isSupported", isSupported);
        if (!isSupported) {
            return null;
        }

        return OaidHelper.getOaid(context);

    }
}
