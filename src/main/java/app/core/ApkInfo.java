package app.core;

/** What is read from an APK file: where it is, its size and date, and its package (status 1: unreadable). */
public final class ApkInfo {
    public String path;
    public long lastModified;
    public long size;
    public int status;
    public String packageName;
    public String label;
    public int versionCode;
    public String versionName;
}
