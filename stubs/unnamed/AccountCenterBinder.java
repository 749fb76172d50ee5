// Stand-in for the virtual-app engine's account-center interface (AIDL in the engine). BaseCenterClient
// asks for it; no job of the app calls it and the stand-in's server runs none.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface AccountCenterBinder extends IInterface {
    class Stub {
        /**
         * A binder that holds no local AccountCenterBinder gives null here, where an AIDL Stub
         * wraps it in a Proxy.
         */
        public static AccountCenterBinder asInterface(IBinder binder) {
            return binder == null ? null : (AccountCenterBinder) binder.queryLocalInterface(AccountCenterBinder.class.getName());
        }
    }
}
