package app.core;

import android.content.Context;
import android.os.StatFs;

/** The primary storage of the device: its root path and its space. */
public final class StorageHelper {
    private static StorageHelper instance;

    public final Context context;
    public final Storage storage;

    private StorageHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.storage = new Storage(getRootPath());
    }

    public static synchronized StorageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StorageHelper(context);
        }
        return instance;
    }

    public static String getRootPath() {
        return ClipboardLabel.getRootPath();
    }

    /** One volume, by its root path. */
    public static final class Storage {
        public final String path;
        public final Stats stats;

        Storage(String path) {
            this.path = path;
            this.stats = new Stats(path);
        }
    }

    /** Space of a volume. */
    public static final class Stats {
        private final String path;
        private long lastFree = -1;

        Stats(String path) {
            this.path = path;
        }

        /** Bytes free (includeReserved: also those only the system may use); cached: the last value read, if any. */
        public long getFreeSpace(boolean includeReserved, boolean cached) {
            if (cached && this.lastFree >= 0) {
                return this.lastFree;
            }
            try {
                StatFs statFs = new StatFs(this.path);
                this.lastFree = includeReserved ? statFs.getFreeBytes() : statFs.getAvailableBytes();
            } catch (IllegalArgumentException e) {
                this.lastFree = 0;
            }
            return this.lastFree;
        }
    }
}
