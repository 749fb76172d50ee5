// Stand-in for the virtual-app engine's record of a running app process (TaskRegistry).
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public class ServiceRecord {
    public int pid;
    public int uid;
    public ProcessClient processRecord;

    /** The process's callback into the engine's client. */
    public interface ProcessClient {
        void notifyStopped(IBinder token) throws RemoteException;
    }
}
