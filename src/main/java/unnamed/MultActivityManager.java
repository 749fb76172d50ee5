/*
 * Process-wide singleton that forwards activity launches and per-token activity queries to the
 * remote activity center from BaseCenterClient.getCenter. It also keeps a local map from activity
 * token to ActivityRecord. registerActivity adds to the map and notifies the center, and
 * unregisterActivity removes from it and notifies the center. getActivityRecord and
 * dispatchActivityEvent read the map. Most token queries send this process's package name with the
 * token. On RemoteException, a method returns the value from RemoteExceptionHelper.handle, cast to
 * its return type.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class MultActivityManager  extends BaseCenterClient {

    private static MultActivityManager instance;

    /**
     * Keyed by activity token; only getActivityRecord locks it, and the other accessors use it
     * without the lock.
     */
    private final Map<IBinder, ActivityRecord> activityRecords = new HashMap(6);

    /**
     * The lock covers creation only; the return reads the field outside it.
     */
    public static MultActivityManager getInstance() {
        synchronized(MultActivityManager.class) {
            if(instance == null) {
                instance = new MultActivityManager();
            }
        }

        return instance;
    }

    /**
     * A negative uid gives -8 without resolving, and an intent that resolves to no activity gives
     * -1. Otherwise the resolved activity starts with no result target, options or request code.
     */
    public int startActivity(Intent intent, int uid) {
        if(uid < 0) {
            return -8;
        } else {
            ActivityInfo info = ActivityResolver.getInstance().resolveActivity(intent, uid);
            return info == null?-1:this.startActivityRemote(intent, info, null, null, null, 0, uid);
        }
    }

    /**
     * On RemoteException the handler's value is unboxed, so it has to be an Integer.
     */
    public int startActivityRemote(Intent intent, ActivityInfo targetInfo, IBinder resultTo, Bundle options, String resultWho, int requestCode, int userId) {
        try {
            return this.getActivityCenter().startActivityRemote(intent, targetInfo, resultTo, options, resultWho, requestCode, userId);
        } catch (RemoteException e) {
            return (Integer)RemoteExceptionHelper.handle(e);
        }
    }

    public int startActivities(Intent[] intents, String[] resolveTypes, IBinder resultTo, Bundle options, int userId) {
        try {
            return this.getActivityCenter().startActivities(intents, resolveTypes, resultTo, options, userId);
        } catch (RemoteException e) {
            return (Integer)RemoteExceptionHelper.handle(e);
        }
    }

    public LaunchRecord getLaunchRecord(int userId) {
        try {
            return this.getActivityCenter().getLaunchRecord(userId);
        } catch (RemoteException e) {
            return (LaunchRecord)RemoteExceptionHelper.handle(e);
        }
    }

    public ActivityCenterBinder getActivityCenter() {
        return (ActivityCenterBinder)this.getCenter(ACTIVITY_CENTER);
    }

    /**
     * The record is stored locally before the remote call, so it stays in the map even if the
     * center call fails; info is the only field set from the arguments.
     */
    public ActivityRecord registerActivity(ComponentName real, ComponentName caller, IBinder token, ActivityInfo info, Intent intent, String resolvedType, int resultCode, int taskId, int multProcessId) {
        ActivityRecord record = new ActivityRecord();
        record.info = info;
        this.activityRecords.put(token, record);

        try {
            this.getActivityCenter().registerActivity(real, caller, token, intent, resolvedType, resultCode, taskId, multProcessId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return record;
    }

    public ActivityRecord getActivityRecord(IBinder token) {
        synchronized(this.activityRecords) {
            return token == null?null:this.activityRecords.get(token);
        }
    }

    public void attachActivityToken(Activity activity) {
        IBinder token = ActivityTokenHelper.instance.getToken(activity);

        try {
            this.getActivityCenter().attachToken(PackageNameProvider.getPackageName(), token);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing unless a record exists for the token and its client is set. Then it invokes
     * ActivityManagerHooks.transactMethod on the host object with the token, method name, result
     * code, 0 and null.
     */
    public void dispatchActivityEvent(IBinder token, String methodName, int resultCode) {
        ActivityRecord record = this.activityRecords.get(token);
        if(record == null) {
            return;
        }

        if(record.client == null) {
            return;
        }

        Object am = HostApplication.getInstance().getHostObject();
        ActivityManagerHooks.transactMethod.invoke(am, token, methodName, resultCode, 0, null);
    }

    public ComponentName getComponentForToken(IBinder token) {
        try {
            return this.getActivityCenter().getComponent(PackageNameProvider.getPackageName(), token);
        } catch (RemoteException e) {
            return (ComponentName)RemoteExceptionHelper.handle(e);
        }
    }

    /**
     * The local record is removed before the center is asked, so it is gone even when the remote
     * call fails.
     */
    public boolean unregisterActivity(IBinder token) {
        this.activityRecords.remove(token);

        try {
            return this.getActivityCenter().unregister(PackageNameProvider.getPackageName(), token);
        } catch (RemoteException e) {
            return (Boolean)RemoteExceptionHelper.handle(e);
        }
    }

    public String getPackageForToken(IBinder token) {
        try {
            return this.getActivityCenter().getPackage(PackageNameProvider.getPackageName(), token);
        } catch (RemoteException e) {
            return (String)RemoteExceptionHelper.handle(e);
        }
    }

    public String getAffinityForToken(IBinder token) {
        try {
            return this.getActivityCenter().getAffinity(PackageNameProvider.getPackageName(), token);
        } catch (RemoteException e) {
            return (String)RemoteExceptionHelper.handle(e);
        }
    }

    public ComponentName getCallerForToken(IBinder token) {
        try {
            return this.getActivityCenter().getCaller(PackageNameProvider.getPackageName(), token);
        } catch (RemoteException e) {
            return (ComponentName)RemoteExceptionHelper.handle(e);
        }
    }
}
