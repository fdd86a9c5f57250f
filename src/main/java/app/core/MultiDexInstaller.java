/*
 * Contract for adding secondary dex files to a class loader, either one file with its source APK
 * or a whole set at once.
 */
package app.core;

import java.io.File;
import java.util.HashSet;

public interface MultiDexInstaller {
    boolean installSecondaryDex(ClassLoader classLoader, File dexFile, File sourceApk, boolean forceReinstall);

    void injectDexElements(ClassLoader classLoader, HashSet files);
}
