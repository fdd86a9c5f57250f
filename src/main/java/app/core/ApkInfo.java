package app.core;

/** What is read from an APK file: where it is, its size and date, its package (status 1: unreadable), its details and icon. */
public final class ApkInfo {
    public String path;
    public long lastModified;
    public long size;
    public int status;
    public String packageName;
    public String label;
    public int versionCode;
    public String versionName;
    public PackageDetails detail;
    public android.graphics.drawable.Drawable icon;
}
