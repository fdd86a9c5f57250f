package app.core;

/** The app-folder cache: the storage stats whose database records app folders' paths (none until set). */
public final class AppCache {
    public static final AppCache instance = new AppCache();
    public AppStorageStats stats;
}
