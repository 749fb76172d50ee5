// Stand-in for the virtual-app engine's "other" center interface (AIDL in the engine), which
// ServiceProxy calls. No job of the app uses it and the stand-in's server runs none.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OtherCenterBinder extends IInterface {
    void submit(PendingReceiverState state) throws RemoteException;

    class Stub {
        public static OtherCenterBinder asInterface(IBinder binder) {
            // A remote binder gives null here, where generated AIDL returns a proxy.
            return binder == null ? null : (OtherCenterBinder) binder.queryLocalInterface(OtherCenterBinder.class.getName());
        }
    }
}
