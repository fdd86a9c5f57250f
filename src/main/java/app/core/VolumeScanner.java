package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.vallenix.fileexplorer.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The mounted storage volumes (internal, SD card, USB), scanned again at most once a second. */
public final class VolumeScanner {
    public static final Object lock = new Object();
    public static FileEntry[] cachedVolumes = new FileEntry[0];
    private static long lastScan;

    public static boolean needsRescan() {
        synchronized (lock) {
            return System.currentTimeMillis() - lastScan > 1000L;
        }
    }

    public static FileEntry[] rescan() {
        List<FileEntry> volumes = new ArrayList<>();
        StorageManager manager = (StorageManager) App.context.getSystemService(Context.STORAGE_SERVICE);
        if (manager != null) {
            for (StorageVolume volume : manager.getStorageVolumes()) {
                File dir = volume.getDirectory();
                if (dir != null && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                    volumes.add(new FileEntry(dir.getAbsolutePath(), dir.length(), dir.lastModified()));
                }
            }
        }
        synchronized (lock) {
            cachedVolumes = volumes.toArray(new FileEntry[0]);
            lastScan = System.currentTimeMillis();
            return cachedVolumes;
        }
    }

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
