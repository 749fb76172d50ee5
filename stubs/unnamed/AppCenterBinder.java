// Stand-in for the virtual-app engine's app-center interface (AIDL in the engine). BaseCenterClient
// asks for it; no job of the app calls it and the stand-in's server runs none.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface AppCenterBinder extends IInterface {
    class Stub {
        public static AppCenterBinder asInterface(IBinder binder) {
            // A binder that holds no local AppCenterBinder gives null here, where an AIDL Stub
            // wraps it in a Proxy.
            return binder == null ? null : (AppCenterBinder) binder.queryLocalInterface(AppCenterBinder.class.getName());
        }
    }
}
