// Stand-in for the virtual-app engine's record of a package (Snapshot copies it).
package unnamed;

public class PackageRecord {
    private final String packageName;
    private final String name;
    private final long timestamp;

    public PackageRecord(String packageName, String name, long firstInstallTime) {
        this.packageName = packageName;
        this.name = name;
        this.timestamp = firstInstallTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
