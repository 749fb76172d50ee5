// Stand-in for the virtual-app engine's hooks on the host's activity manager
// (HostApplication.getHostObject()). The stand-in hooks nothing, so no transact call is bound.
package unnamed;

public class ActivityManagerHooks {
    public static Call transactMethod;

    public interface Call {
        Object invoke(Object activityManager, Object... args);
    }
}
