/*
 * Holds component-name constants, mutable static settings, the fully qualified names of the
 * library's placeholder and stub component classes, and a set of known names built once at class
 * load. Each format method builds a name by passing a pattern from ResourceNameHelper or
 * NotificationHelper to String.format, together with one of the class-name fields (or titleFormat)
 * and an integer. isKnownName answers lookups against the set that the static block fills.
 */
package unnamed;

import com.multiboxing.lib.component.PlaceActivity;
import com.multiboxing.lib.component.PlaceContentProvider;
import com.multiboxing.lib.component.PlaceDialog;
import com.multiboxing.lib.component.PlaceJob;
import com.multiboxing.lib.component.PlaceRecentActivity;
import com.multiboxing.lib.component.stub.ParserActivity;
import com.multiboxing.lib.component.stub.ShortcutProxyActivity;
import com.multiboxing.lib.utils.ResourceNameHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Component name constants
 */
public class ComponentNames {
    public static final String blankPath = "";
    public static final String blankName = "";
    public static final String blankQuery = "";
    public static final String blankSuffix = "";
    public static final String blankScheme = "";
    public static final String blankHost = "";
    public static final String blankKey = "";
    public static String defaultLabel = "";
    public static boolean enabledFlag = true;
    public static String titleFormat = "";
    public static int maxRetries = 50;
    public static final String fallbackKey = "";
    public static boolean verboseFlag = true;
    /**
     * Computed once at class load by passing the NotificationHelper tag through
     * ResourceNameHelper.resourceName.
     */
    public static final String encodedTag = ResourceNameHelper.resourceName(NotificationHelper.tagFor(""));
    public static boolean trackingFlag = true;

    /**
     * These fields are not final, so assigning any of them changes the names that later format
     * calls produce.
     */
    public static String activityClassName = PlaceActivity.class.getName();
    public static String recentActivityClassName = PlaceRecentActivity.class.getName();
    public static String dialogClassName = PlaceDialog.class.getName();
    public static String providerClassName = PlaceContentProvider.class.getName();
    public static String jobClassName = PlaceJob.class.getName();
    public static String parserActivityClassName = ParserActivity.class.getName();
    public static String shortcutProxyActivityClassName = ShortcutProxyActivity.class.getName();
    public static final List<String> registeredNames = new ArrayList<>(1);
    public static final String headerKey = "";
    public static final String footerKey = "";
    /**
     * Filled only by the static block below and read only through isKnownName. The value 27 is
     * just the initial capacity, and adds that return equal strings are stored once.
     */
    private static final Set<String> knownNames = new HashSet<>(27);

    static {
        // The calls alternate between the two helpers, and the strings they return are decided
        // elsewhere, so the set may end up holding fewer entries than there are add calls.
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
        knownNames.add(ResourceNameHelper.resourceName((Object) ""));
        knownNames.add(NotificationHelper.tagFor(""));
    }

    /**
     * The NotificationHelper tag is the format pattern, with providerClassName and count as its
     * arguments. Locale.ENGLISH keeps the digit formatting the same whatever the device locale is.
     */
    public static String formatProviderName(int count) {
        return String.format(Locale.ENGLISH, NotificationHelper.tagFor(""), providerClassName, count);
    }

    /**
     * Uses the same scheme with the ResourceNameHelper pattern, so the result changes if
     * titleFormat is reassigned.
     */
    public static String formatTitle(int index) {
        return String.format(Locale.ENGLISH, ResourceNameHelper.resourceName((Object) ""), titleFormat, index);
    }

    public static String formatRecentActivityName(int count) {
        return String.format(Locale.ENGLISH, ResourceNameHelper.resourceName((Object) ""), recentActivityClassName, count);
    }

    /**
     * This is an exact, case-sensitive match against the set built at class load.
     */
    public static boolean isKnownName(String name) {
        return knownNames.contains(name);
    }

    public static String formatActivityName(int count) {
        return String.format(Locale.ENGLISH, NotificationHelper.tagFor(""), activityClassName, count);
    }

    public static String formatDialogName(int index) {
        return String.format(Locale.ENGLISH, ResourceNameHelper.resourceName((Object) ""), dialogClassName, index);
    }
}
