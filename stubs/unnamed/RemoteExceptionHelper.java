// Stand-in for the virtual-app engine's runtime helper: a failed call to the engine's server ends
// the call with an error (the server is gone), and the SDK level the hooks are written against.
package unnamed;

import android.os.Build;
import android.os.RemoteException;

public class RemoteExceptionHelper {
    private static final RemoteExceptionHelper instance = new RemoteExceptionHelper();

    public static RemoteExceptionHelper getInstance() {
        return instance;
    }

    public static Object handle(RemoteException e) {
        throw new IllegalStateException("virtual engine server is gone", e);
    }

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public int getSdkRevision() {
        return Build.VERSION.PREVIEW_SDK_INT;
    }
}
