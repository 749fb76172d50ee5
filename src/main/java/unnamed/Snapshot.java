package unnamed;

public class Snapshot extends PackageRecord {

    public Snapshot(String packageName, String name, long firstInstallTime) {
        super(packageName, name, firstInstallTime);
    }

    public static Snapshot copyOf(PackageRecord pkg) {
        if (pkg == null) {
            return null;
        }
        return new Snapshot(pkg.getPackageName(), pkg.getName(), pkg.getTimestamp());
    }
}
