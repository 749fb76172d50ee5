package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * The navigation bar: the part of the real screen the app's display leaves out below. The decoder
 * returns its argument: its key is not in this copy (README, "Hidden strings").
 */
public class NavigationBarUtils {
    public static String decryptString(String value) {
        return value;
    }

    public static boolean hasNavigationBar(Activity activity) {
        return navigationBarHeight(activity) > 0;
    }

    public static int navigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point shown = new Point();
        display.getRealSize(real);
        display.getSize(shown);
        return real.y - shown.y;
    }
}
