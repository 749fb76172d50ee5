package unnamed;

import android.app.Activity;

/** A screen's status bar: immersive and transparent, dark text over the content. */
public class UiHelper {
    public static void setup(Activity activity) {
        ImmersionBar.with(activity).transparentBar().statusBarDarkFont().fitsSystemWindows(true).init();
    }
}
