package app.core;

import android.os.Environment;
import android.os.StatFs;

/** Reads the primary storage's capacity and used space. */
public final class TaskFactory {
    private TaskFactory() {
    }

    public static StorageInfo create() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = statFs.getTotalBytes();
        return new StorageInfo(total, total - statFs.getAvailableBytes());
    }
}
