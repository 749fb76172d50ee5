package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.multiboxing.lib.component.MultClientManager;
import com.tencent.mmkv.MMKV;

/**
 * The app's own Application: the host of the virtual space. Starts what must run once.
 */
public class HostApplication extends Application {
    private static HostApplication instance;

    public static HostApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        ToastHelper.init(this);
        MultClientManager.getInstance().connect(this);
    }

    public Context getHostContext() {
        return getApplicationContext();
    }

    /** The host app's own package, for DeviceInfo.setAppInfo. */
    public PackageInfo getAppInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int getUid() {
        return getApplicationInfo().uid;
    }

    /** True only inside a virtual app's process; this is the host's own process. */
    public boolean isSandboxMode() {
        return false;
    }

    /** The host's activity manager, the object the engine's hooks call through. */
    public Object getHostObject() {
        return getSystemService(ACTIVITY_SERVICE);
    }
}
