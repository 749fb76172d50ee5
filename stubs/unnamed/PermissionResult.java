// Part of the runtime-permission requester that the code names SplashTask (a reactive permission
// library, not served): the answer for one permission.
package unnamed;

public class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
