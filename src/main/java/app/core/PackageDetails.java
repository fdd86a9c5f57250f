package app.core;

/** The package an APK holds: name, label and version. */
public final class PackageDetails {
    public String packageName;
    public String label;
    public int versionCode;
    public String versionName;
}
