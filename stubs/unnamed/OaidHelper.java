// Stand-in for the OAID SDK (the device makers' advertising-id service, reached through a vendor
// AAR that is not served). The device's id is a random UUID made once and kept in the preferences
// file "oaid_service"; whether the device offers one is the app's own OaidSupport2 check.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OaidHelper {
    private static String oaid;

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("oaid_service", Context.MODE_PRIVATE);
        oaid = prefs.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
    }

    public static boolean isSupported() {
        return OaidSupport2.isSupported();
    }

    public static String getOaid(Context context) {
        return oaid;
    }
}
