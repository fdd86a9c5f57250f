package com.github.lorvono.trash;

/**
 * An APK file found by the scan: its version and when it was made. flags: 1 = the package could
 * not be read (no version), 2 = the same or a newer version is installed.
 */
public class ApkFileItem extends TrashItem {
    public static final int FLAG_UNREADABLE = 1;
    public static final int FLAG_INSTALLED = 2;
    public String versionName;
    public long apkCreateTime;
    public int flags;

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }
}
