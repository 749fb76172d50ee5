// Stand-in for the virtual-app engine's server manager. Of its centers it runs only the activity
// center, which starts an app's activity through the host; the centers that no job of the app
// calls are not run (their getters give no binder).
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;

public class MultServerManager {
    private final ActivityCenter activityCenter;

    public MultServerManager(Context host) {
        activityCenter = new ActivityCenter(host);
    }

    public IBinder getActivityCenter() {
        return activityCenter;
    }

    public IBinder getPackageCenter() { return null; }
    public IBinder getPendingIntentCenter() { return null; }
    public IBinder getProcessCenter() { return null; }
    public IBinder getServiceCenter() { return null; }
    public IBinder getOtherCenter() { return null; }
    public IBinder getUserCenter() { return null; }
    public IBinder getAppCenter() { return null; }
    public IBinder getNotificationCenter() { return null; }
    public IBinder getAccountCenter() { return null; }
    public IBinder getJobCenter() { return null; }

    static class ActivityCenter extends ActivityCenterBinder.Stub {
        private final Context host;

        ActivityCenter(Context host) {
            this.host = host;
        }

        // Starts the resolved activity of the app through the host, in a task of its own.
        @Override
        public int startActivityRemote(Intent intent, ActivityInfo info, IBinder resultTo, Bundle options, String resultWho, int requestCode, int userId) {
            Intent target = new Intent(intent);
            target.setComponent(new ComponentName(info.packageName, info.name));
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.startActivity(target, options);
            return 0;
        }

        // The app's jobs call only startActivityRemote; the rest of the center is not stood in.
        @Override
        public int startActivities(Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public LaunchRecord getLaunchRecord(int userId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void registerActivity(ComponentName real, ComponentName caller, IBinder token, Intent intent, String resolvedType, int resultCode, int taskId, int multProcessId) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void attachToken(String pkg, IBinder token) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ComponentName getComponent(String pkg, IBinder token) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean unregister(String pkg, IBinder token) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getPackage(String pkg, IBinder token) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAffinity(String pkg, IBinder token) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ComponentName getCaller(String pkg, IBinder token) {
            throw new UnsupportedOperationException();
        }
    }
}
