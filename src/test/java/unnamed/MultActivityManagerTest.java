/*
 * Checks, under Robolectric, that MultActivityManager's startActivity returns -1 and starts
 * nothing on the host when it is given the host's own launch intent for an app that was installed
 * only through the host's package manager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultActivityManagerTest {
    /**
     * Robolectric gives each test a fresh application, so packages installed in one test do not
     * carry over into another.
     */
    private final Application host = RuntimeEnvironment.getApplication();
    private final PackageManager pm = host.getPackageManager();

    // Installs an app with a launcher activity on the host, as a user's phone has it.
    private void installOnHost(String pkg, ComponentName launcher) {
        PackageInfo app = new PackageInfo();
        app.packageName = pkg;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = pkg;
        shadowOf(pm).installPackage(app);
        // The MAIN/LAUNCHER filter is what lets getLaunchIntentForPackage find this activity;
        // without it that call returns null and the test would pass a null intent.
        shadowOf(pm).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void anIntentThatResolvesToNoInstalledAppStartsNothing() {
        ComponentName launcher = new ComponentName("com.example.chat", "com.example.chat.Main");
        installOnHost("com.example.chat", launcher);

        Intent launch = pm.getLaunchIntentForPackage("com.example.chat");
        assertEquals(-1, MultActivityManager.getInstance().startActivity(launch, 0));
        // Null means no activity start was recorded on the host application.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
