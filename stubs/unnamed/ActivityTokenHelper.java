// Stand-in for the virtual-app engine's activity-token accessor.
package unnamed;

import android.app.Activity;
import android.os.IBinder;

public class ActivityTokenHelper {
    public static final ActivityTokenHelper instance = new ActivityTokenHelper();

    public IBinder getToken(Activity activity) {
        return activity.getActivityToken();
    }
}
