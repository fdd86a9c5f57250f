package app.core;

import android.os.Environment;

// The primary shared storage
public final class ExternalStorage {

    private ExternalStorage() {
    }

    public static String getPrimaryPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
