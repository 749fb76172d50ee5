// Stand-in for the virtual-app engine's package-center interface (AIDL in the engine). BaseCenterClient
// asks for it; no job of the app calls it and the stand-in's server runs none.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface PackageCenterBinder extends IInterface {
    class Stub {
        public static PackageCenterBinder asInterface(IBinder binder) {
            // A remote binder gives null here, not an AIDL proxy.
            return binder == null ? null : (PackageCenterBinder) binder.queryLocalInterface(PackageCenterBinder.class.getName());
        }
    }
}
