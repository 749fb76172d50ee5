// Stand-in for the virtual-app engine's "package of this process": the host's own here.
package unnamed;

public class PackageNameProvider {
    public static String getPackageName() {
        return HostApplication.getInstance().getPackageName();
    }
}
