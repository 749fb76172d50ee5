package unnamed;

/**
 * Build and channel switches of the app, and flags set from the server's order at run time.
 */
public class AppConfig {
    /** Orders are kept per account (uid/token) while an account is logged in, else per device. */
    public static boolean accountMode = true;
    /** The local payment backup (PayStatusUtils) is sent with order requests. */
    public static boolean backupEnabled = true;
    /** Logout buttons are offered while an account is logged in. */
    public static boolean loginEnabled = true;
    /** The VIP, help and share entries are hidden while the server says the app is free. */
    public static boolean hideVipWhenFree = true;
    /** The voice tab, VIP time and renew are hidden while the server says the app is free. */
    public static final boolean HIDE_FREE_ITEMS = true;

    /** Share text and link used until the server's channel info is cached. */
    public static String defaultShareUrl = "";
    public static String defaultShareData = "";

    /** The splash ad was handled in this process (or the server has none). */
    public static boolean splashAdShown = false;

    /** From the cached order (NewDoubleOpenActivity): armtype, ishh != 1, skipoat != 0. */
    public static int armType = 0;
    public static boolean useArmDialog = true;
    public static boolean skipOat = false;
}
