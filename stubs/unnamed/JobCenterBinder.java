// Stand-in for the virtual-app engine's job-center interface (AIDL in the engine). BaseCenterClient
// asks for it; no job of the app calls it and the stand-in's server runs none.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface JobCenterBinder extends IInterface {
    class Stub {
        public static JobCenterBinder asInterface(IBinder binder) {
            // A remote binder gives null here, not an AIDL proxy.
            return binder == null ? null : (JobCenterBinder) binder.queryLocalInterface(JobCenterBinder.class.getName());
        }
    }
}
