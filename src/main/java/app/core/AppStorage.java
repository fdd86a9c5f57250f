package app.core;

import com.vallenix.fileexplorer.App;

import java.io.File;

/** Where the app keeps what it can make again: its cache folder, on external storage when there is one. */
public final class AppStorage {
    public static final File cacheRoot = App.getInstance().getExternalCacheDir() != null ? App.getInstance().getExternalCacheDir() : App.getInstance().getCacheDir();

    private AppStorage() {
    }
}
