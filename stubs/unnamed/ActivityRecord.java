// Stand-in for the virtual-app engine's client-side record of a started activity.
package unnamed;

import android.content.pm.ActivityInfo;

public class ActivityRecord {
    public ActivityInfo info;
    public Object client;
}
