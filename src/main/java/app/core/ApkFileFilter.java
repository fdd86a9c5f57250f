/*
 * Filters files by name, using a rule chosen by a mode fixed at construction.
 */
package app.core;

import java.io.File;
import java.io.FileFilter;

public final class ApkFileFilter implements FileFilter {
    public static final ApkFileFilter APK_FILTER = new ApkFileFilter(0);
    public final int mode;

    public ApkFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File file) {
        // Mode 0 matches the .apk suffix case-sensitively, so app.APK is rejected; any other mode
        // accepts every name except MultiDex.lock.
        switch (mode) {
            case 0:
                return file.getName().endsWith(".apk");
            default:
                return !file.getName().equals("MultiDex.lock");
        }
    }
}
