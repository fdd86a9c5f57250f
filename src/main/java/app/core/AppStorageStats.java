package app.core;

import android.app.ActivityManager;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import com.vallenix.fileexplorer.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class AppStorageStats {
    /**
     * Holds only the Android/data folders that existed when the class loaded, one for each storage
     * root; a volume mounted later is not picked up.
     */
    public static final ArrayList ANDROID_DATA_DIRS;
    /**
     * Shared by every instance and filled once, under the class lock, from the AppIndex keys; it
     * is a snapshot and is not refreshed when apps change.
     */
    public static HashSet installedPackages;
    public final ProgressListener taskCallback;
    /**
     * Volatile so that a flag set on one thread is seen by the loops running on another, which
     * test it before each package.
     */
    public volatile boolean cancelled;
    public long cacheSize;
    public long dataSize;
    public ArrayList cacheInfos;
    public ArrayList dataInfos;
    public ArrayList packageInfos;
    public final StatsLoader cacheLoader = new StatsLoader(this, 0);
    /**
     * Maps package name to the SmbDirectoryItem listed for it; loadAppsInto fills it and every
     * compute pass iterates it.
     */
    public final HashMap packageMap;
    /**
     * Keyed by a per-package folder path built from one Android/data folder and a package name;
     * entries must already be present for any cache size to count.
     */
    public final HashMap cacheFileMap;
    public final SortComparator fileThrottle = new SortComparator(5);
    public final SortComparator cacheThrottle = new SortComparator(6);
    public long memorySize;
    /** The app-folder cache database (AppCache), when one is kept. */
    public DatabaseHolder database;
    /**
     * Package name to Long cache total, written by computeCacheSizes.
     */
    public final HashMap cacheSizeMap;
    /**
     * Package name to Long PSS total in bytes, written by computeMemorySizes.
     */
    public final HashMap memorySizeMap;
    /**
     * Package name to the list of valid cache FolderItems found for it.
     */
    public final HashMap cacheFilesByPackage;
    public StatsListener callback;
    public PathCacheSource listener;
    public ArrayList appInfos;
    public ArrayList memoryInfos;
    public final ArrayList pendingInfos;
    public final ArrayList tempInfos;
    public CountDownLatch dataLatch;
    public CountDownLatch cacheLatch;
    public CountDownLatch sizeLatch;
    /**
     * Must be assigned before loadAppsInto runs, because that method counts it down in its finally
     * block.
     */
    public CountDownLatch loadLatch;
    public String packageName = null;
    public final String path;
    public static HashSet whitelist;

    static {
        List roots = PathUtils.getStorageRoots();
        ArrayList dirs = new ArrayList();
        Iterator it = roots.iterator();
        while (it.hasNext()) {
            String root = (String) it.next();
            StringBuilder builder = FileUtils2.builderOf(root);
            // For each root this builds root + separator + "Android" + separator + "data", and
            // keeps it only if it exists.
            String dataDir = StringHelpers.appendAll(builder, File.separator, "Android", File.separator, "data");
            if (FileUtils2.exists(dataDir)) {
                dirs.add(dataDir);
            }
        }
        ANDROID_DATA_DIRS = dirs;
        installedPackages = null;
        whitelist = null;
    }

    public AppStorageStats(String path, ProgressListener callback) {
        this.path = path;
        if (path.startsWith("app://p/")) {
            this.packageName = path.substring(8).split(":")[0];
        }
        this.taskCallback = callback;
        this.cacheInfos = new ArrayList();
        this.dataInfos = new ArrayList();
        this.appInfos = new ArrayList();
        this.memoryInfos = new ArrayList();
        this.packageInfos = new ArrayList();
        this.pendingInfos = new ArrayList();
        this.tempInfos = new ArrayList();
        this.cancelled = false;
        this.packageMap = new HashMap();
        this.cacheFileMap = new HashMap();
        this.cacheSizeMap = new HashMap();
        this.memorySizeMap = new HashMap();
        this.cacheFilesByPackage = new HashMap();
        // The class lock is the same monitor used by the static synchronized buildFolderFileMap
        // and by loadAppsInto, so those calls also wait for this block.
        synchronized (AppStorageStats.class) {
            if (installedPackages == null) {
                AppIndex appIndex = AppIndex.getInstance();
                installedPackages = new HashSet(appIndex.entries.keySet());
            }
            if (callback != null) {
                callback.onEvent(25, path, false);
            }
        }
    }

    /**
     * Rebuilds packageInfos with one AppStats per package, carrying zero cache and memory and the
     * package's requested permissions; a cancel stops the loop and keeps the entries made so far.
     */
    public static void loadPackageSizes(AppStorageStats stats) {
        System.currentTimeMillis();
        stats.packageInfos = new ArrayList(stats.packageMap.size());
        for (String str : (Set<String>) stats.packageMap.keySet()) {
            if (stats.cancelled) {
                break;
            }
            SmbDirectoryItem item = (SmbDirectoryItem) stats.packageMap.get(str);
            String[] requestedPermissions = getRequestedPermissions(App.instance.getPackageManager(), str);
            AppStats info = new AppStats(item, 0, 0, requestedPermissions);
            stats.packageInfos.add(info);
        }
        System.currentTimeMillis();
    }

    public static long getTotalPss(ActivityManager activityManager, int[] pids) {
        Debug.MemoryInfo[] processMemoryInfo = activityManager.getProcessMemoryInfo(pids);
        long total = 0;
        // A null or empty result gives 0 rather than an empty sum.
        if (processMemoryInfo == null || processMemoryInfo.length <= 0) {
            return 0;
        }
        // Sums the PSS of every process given. Shifting by 10 multiplies the KiB total by 1024, so
        // 1500 + 500 KiB becomes 2,048,000 bytes.
        for (Debug.MemoryInfo memoryInfo : processMemoryInfo) {
            total += (long) memoryInfo.getTotalPss();
        }
        // PSS is reported in KiB
        return total << 10;
    }

    /**
     * Gathers the distinct pids that run a service of the package or list it in their process
     * package list. Service pids come first, each in order of first appearance. Either list may be
     * null, and no match gives an empty array.
     */
    public static int[] getRunningPids(List services, List processes, String str) {
        ArrayList pidList = new ArrayList();
        if (services != null) {
            for (ActivityManager.RunningServiceInfo runningServiceInfo : (List<ActivityManager.RunningServiceInfo>) services) {
                String servicePackage = runningServiceInfo.service.getPackageName();
                if (servicePackage != null && servicePackage.equals(str)) {
                    int pid = runningServiceInfo.pid;
                    if (!pidList.contains(Integer.valueOf(pid))) {
                        pidList.add(Integer.valueOf(pid));
                    }
                }
            }
        }
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : (List<ActivityManager.RunningAppProcessInfo>) processes) {
                String[] packages = runningAppProcessInfo.pkgList;
                if (packages != null && packages.length >= 1) {
                    // A process hosting several packages matches each of them, so the same pid can
                    // be counted under more than one package.
                    for (String processPackage : packages) {
                        if (processPackage != null && processPackage.equals(str)) {
                            int pid = runningAppProcessInfo.pid;
                            if (!pidList.contains(Integer.valueOf(pid))) {
                                pidList.add(Integer.valueOf(pid));
                            }
                        }
                    }
                }
            }
        }
        int size = pidList.size();
        int[] pids = new int[size];
        for (int index = 0; index < size; index++) {
            pids[index] = ((Integer) pidList.get(index)).intValue();
        }
        return pids;
    }

    public static ArrayList loadAppFolderList() {
        FileEntry root = new AppFolderFile();
        root.path = "appfolder://";
        EntryFilter filter = EntryFilter.DEFAULT;
        List folders;
        try {
            folders = new AppFolderLister().listFiles(root, filter, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return (ArrayList) folders;
    }

    /**
     * Maps each AppItem in the app-folder listing to a copied list of its files' names. Entries
     * that are not AppItems are skipped, and a failed listing gives an empty map.
     */
    public static synchronized HashMap buildFolderFileMap() {
        HashMap hashMap = new HashMap();
        ArrayList folders = loadAppFolderList();
        if (folders != null) {
            Iterator it = folders.iterator();
            while (it.hasNext()) {
                DataBuffer dataBuffer = (DataBuffer) it.next();
                if (dataBuffer instanceof AppItem) {
                    AppItem appItem = (AppItem) dataBuffer;
                    ArrayList names = new ArrayList();
                    Iterator fileIterator = appItem.files.iterator();
                    while (fileIterator.hasNext()) {
                        AppFolderFile file = (AppFolderFile) fileIterator.next();
                        names.add(file.name);
                    }
                    hashMap.put(appItem, PathUtils.copyOfList(names));
                }
            }
        }
        return hashMap;
    }

    /**
     * This never returns null: an unknown package, or one requesting
     * nothing, yields an empty array.
     */
    public static String[] getRequestedPermissions(PackageManager packageManager, String packageName) {
        // If getPackageInfo throws NameNotFoundException, this initial empty array is what gets
        // returned; other exceptions are not caught here.
        String[] requestedPermissions = new String[0];
        try {
            requestedPermissions = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requestedPermissions == null) {
                return new String[0];
            }
        } catch (PackageManager.NameNotFoundException e) {
            // unknown package: no permissions
        }
        return requestedPermissions;
    }

    /**
     * Reads the asset file line by line and keeps each trimmed, non-blank line. A read error is
     * printed and returns whatever lines were read before it.
     */
    public static HashSet loadWhitelist() {
        HashSet hashSet = new HashSet();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = App.instance.getResources().getAssets().open("app_whitelist.txt");
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                String trimmed = readLine.trim();
                if (!trimmed.isEmpty()) {
                    hashSet.add(trimmed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return hashSet;
    }

    /**
     * Single-package version of the compute passes. It loads the app map, then builds one AppStats
     * with cache size, PSS, permissions and install details, and adds it to all five lists. If the
     * package is missing from the map, for example because it is whitelisted, nothing is added and
     * the totals are left unchanged.
     */
    public final void loadPackageInfo(String str) {
        // Only cacheInfos is replaced; the other four lists are appended to, so calling this twice
        // leaves duplicate entries in them.
        this.cacheInfos = new ArrayList(1);
        ActivityManager activityManager = (ActivityManager) App.instance.getSystemService("activity");
        // The running services and processes are captured before the app listing, so the PSS
        // figures reflect that moment.
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        loadAppsInto(this.packageMap);
        SmbDirectoryItem item = (SmbDirectoryItem) this.packageMap.get(str);
        if (item != null) {
            AppExecutors.execute(new TaskRunnable4(2, this, item));
            ArrayList dataDirs = ANDROID_DATA_DIRS;
            ArrayList cacheFiles = new ArrayList(dataDirs.size());
            Iterator it = dataDirs.iterator();
            long totalCache = 0;
            while (it.hasNext()) {
                String dataDir = (String) it.next();
                StringBuilder builder = FileUtils2.builderOf(dataDir);
                String packageDir = StringJoinUtils.appendAll(File.separator, str, "/", builder);
                FolderItem folder = (FolderItem) this.cacheFileMap.get(packageDir);
                // Only valid folders count. With two roots whose package folders hold 10 MB and 5
                // MB, totalCache becomes 15 MB and both folders are kept.
                if (folder != null && folder.isValid()) {
                    totalCache += folder.size;
                    cacheFiles.add(folder);
                }
            }
            this.cacheSize = totalCache;
            this.dataSize = item.size;
            long totalPss = getTotalPss(activityManager, getRunningPids(runningServices, runningAppProcesses, str));
            this.memorySize = totalPss;
            AppStats info = new AppStats(item, totalCache, totalPss, getRequestedPermissions(App.instance.getPackageManager(), str), cacheFiles);
            try {
                info.packageInfo = PackageInfoLoader.getPackageInfo(0, str);
                // getInstallSourceInfo needs API 30 (R); on older releases the install fields stay
                // unset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    InstallSourceInfo installSourceInfo;
                    try {
                        installSourceInfo = PackageInfoUtils.getPackageManager().getInstallSourceInfo(str);
                    } catch (Throwable th) {
                        installSourceInfo = null;
                    }
                    info.installSourceInfo = installSourceInfo;
                    if (installSourceInfo != null && installSourceInfo.getInstallingPackageName() != null) {
                        int flags = PackageInfoLoader.flags;
                        info.installerPackageInfo = PackageInfoLoader.getPackageInfo(0, info.installSourceInfo.getInstallingPackageName());
                        if (info.installerPackageInfo.applicationInfo != null) {
                            info.installerLabel = PackageInfoUtils.getPackageManager().getApplicationLabel(info.installerPackageInfo.applicationInfo).toString();
                        }
                    }
                }
            } catch (Exception ignored) {
                // install details are optional
            }
            this.cacheInfos.add(info);
            this.dataInfos.add(info);
            this.appInfos.add(info);
            this.memoryInfos.add(info);
            this.packageInfos.add(info);
        }
    }

    /**
     * Resets the cache total and rebuilds appInfos, not cacheInfos, with one cache-only AppStats
     * per package. It also records per-package totals and folder lists in cacheSizeMap and
     * cacheFilesByPackage.
     */
    public final void computeCacheSizes() {
        this.cacheSize = 0;
        this.appInfos = new ArrayList(this.packageMap.size());
        for (String str : (Set<String>) this.packageMap.keySet()) {
            if (this.cancelled) {
                break;
            }
            ArrayList dataDirs = ANDROID_DATA_DIRS;
            ArrayList cacheFiles = new ArrayList(dataDirs.size());
            Iterator it = dataDirs.iterator();
            long packageCache = 0;
            while (it.hasNext()) {
                String dataDir = (String) it.next();
                StringBuilder builder = FileUtils2.builderOf(dataDir);
                String packageDir = StringJoinUtils.appendAll(File.separator, str, "/", builder);
                FolderItem folder = (FolderItem) this.cacheFileMap.get(packageDir);
                if (folder != null && folder.isValid()) {
                    packageCache += folder.size;
                    cacheFiles.add(folder);
                }
            }
            this.cacheSizeMap.put(str, Long.valueOf(packageCache));
            this.cacheFilesByPackage.put(str, cacheFiles);
            this.cacheSize += packageCache;
            AppStats cacheInfo = new AppStats((SmbDirectoryItem) this.packageMap.get(str), packageCache, 0, new String[0]);
            this.appInfos.add(cacheInfo);
        }
    }

    public final void computeMemorySizes() {
        this.memorySize = 0;
        ActivityManager activityManager = (ActivityManager) App.instance.getSystemService("activity");
        // Taken once, so every package is matched against the same snapshot of running services
        // and processes.
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        System.currentTimeMillis();
        this.memoryInfos = new ArrayList(this.packageMap.size());
        for (String str : (Set<String>) this.packageMap.keySet()) {
            if (this.cancelled) {
                break;
            }
            long totalPss = getTotalPss(activityManager, getRunningPids(runningServices, runningAppProcesses, str));
            this.memorySizeMap.put(str, Long.valueOf(totalPss));
            this.memorySize += totalPss;
            AppStats memoryInfo = new AppStats((SmbDirectoryItem) this.packageMap.get(str), 0, totalPss, new String[0]);
            this.memoryInfos.add(memoryInfo);
        }
    }

    /**
     * Adds each package's item size to dataSize and builds one AppStats per package with its
     * permissions; dataSize is not reset at the start.
     */
    public final void computeDataSizes() {
        System.currentTimeMillis();
        this.dataInfos = new ArrayList(this.packageMap.size());
        PackageManager packageManager = App.instance.getPackageManager();
        for (String str : (Set<String>) this.packageMap.keySet()) {
            if (this.cancelled) {
                break;
            }
            SmbDirectoryItem item = (SmbDirectoryItem) this.packageMap.get(str);
            this.dataSize += item.size;
            AppStats info = new AppStats(item, 0, 0, getRequestedPermissions(packageManager, str));
            this.dataInfos.add(info);
        }
        System.currentTimeMillis();
    }

    /**
     * The whitelist is loaded once, lazily, under the class lock. Every listed app whose package
     * is not whitelisted is put under its package name, so a later duplicate name replaces the
     * earlier item.
     */
    public final void loadAppsInto(HashMap hashMap) {
        synchronized (AppStorageStats.class) {
            if (whitelist == null) {
                whitelist = loadWhitelist();
            }
        }
        FileSystem fileSystem = FileSystem.getInstance();
        try {
            for (DataBuffer entry : (List<DataBuffer>) fileSystem.listFiles("app://", false)) {
                SmbDirectoryItem item = (SmbDirectoryItem) entry;
                String appPackage = item.getPackageName();
                if (whitelist.contains(appPackage)) {
                    continue;
                }
                hashMap.put(appPackage, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Counted down even on failure, so a thread waiting on loadLatch is never left blocked
            // by an error.
            this.loadLatch.countDown();
        }
    }
}
