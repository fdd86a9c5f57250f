package app.core;

/** A row of the app package table: package name, label and when it was recorded. */
public class PackageEntry {
    public final String packageName;
    public final String label;
    public final long timestamp;

    public PackageEntry(String packageName, String label, long timestamp) {
        this.packageName = packageName;
        this.label = label;
        this.timestamp = timestamp;
    }
}
