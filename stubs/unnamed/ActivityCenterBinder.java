// Stand-in for the virtual-app engine's activity-center interface (an AIDL interface in the
// engine). Its server runs in the host's process here, so the Stub hands out the local object only.
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ActivityCenterBinder extends IInterface {
    int startActivityRemote(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, int userId) throws RemoteException;

    int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId) throws RemoteException;

    LaunchRecord getLaunchRecord(int userId) throws RemoteException;

    void registerActivity(ComponentName real, ComponentName caller, IBinder token, Intent intent, String resolvedType, int resultCode, int taskId, int multProcessId) throws RemoteException;

    void attachToken(String pkg, IBinder token) throws RemoteException;

    ComponentName getComponent(String pkg, IBinder token) throws RemoteException;

    boolean unregister(String pkg, IBinder token) throws RemoteException;

    String getPackage(String pkg, IBinder token) throws RemoteException;

    String getAffinity(String pkg, IBinder token) throws RemoteException;

    ComponentName getCaller(String pkg, IBinder token) throws RemoteException;

    /**
     * With no onTransact and no Proxy, only an in-process caller reaches these methods; an AIDL
     * Stub dispatches transact codes and asInterface wraps remote binders.
     */
    abstract class Stub extends Binder implements ActivityCenterBinder {
        private static final String DESCRIPTOR = ActivityCenterBinder.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ActivityCenterBinder asInterface(IBinder binder) {
            return binder == null ? null : (ActivityCenterBinder) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
