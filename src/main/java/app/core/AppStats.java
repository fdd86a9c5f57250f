package app.core;

import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;

/** One installed app's figures in the storage analysis: data, cache and memory sizes, permissions and who installed it. */
public final class AppStats {
    public final SmbDirectoryItem item;
    public final long cacheSize;
    public final long memorySize;
    public final String[] permissions;
    public final ArrayList cacheFiles;
    public PackageInfo packageInfo;
    public InstallSourceInfo installSourceInfo;
    public PackageInfo installerPackageInfo;
    public String installerLabel;

    public AppStats(SmbDirectoryItem item, long cacheSize, long memorySize, String[] permissions) {
        this(item, cacheSize, memorySize, permissions, new ArrayList());
    }

    public AppStats(SmbDirectoryItem item, long cacheSize, long memorySize, String[] permissions, ArrayList cacheFiles) {
        this.item = item;
        this.cacheSize = cacheSize;
        this.memorySize = memorySize;
        this.permissions = permissions;
        this.cacheFiles = cacheFiles;
    }
}
