// Stand-in for the 7-Zip archive engine binding (native library, not served): the engine never loads here, so 7z/RAR work falls back to the app's other archive code.
package com.github.dalvavel.access;

public final class ArchiveDelegateImpl {
    public interface LoadListener {
        void onLoaded(boolean loaded);
    }

    private static IArchiveLibConfig config;

    public static boolean isInitialized() {
        return false;
    }

    /** Keeps the configuration; the native engine is not there, so the listener hears it did not load. */
    public static void load(IArchiveLibConfig libConfig, LoadListener listener) {
        config = libConfig;
        if (listener != null) {
            listener.onLoaded(false);
        }
    }
}
