// Stand-in for the virtual-app engine's user-center interface (AIDL in the engine). BaseCenterClient
// asks for it; no job of the app calls it and the stand-in's server runs none.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface UserCenterBinder extends IInterface {
    class Stub {
        public static UserCenterBinder asInterface(IBinder binder) {
            // A remote binder gives null here, not an AIDL proxy.
            return binder == null ? null : (UserCenterBinder) binder.queryLocalInterface(UserCenterBinder.class.getName());
        }
    }
}
