package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts a screen of this app, unless the screen that asks is already closing. */
public class ActivityLauncher {
    public static void startActivityChecked(Context context, Class<?> screen) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        context.startActivity(new Intent(context, screen));
    }
}
