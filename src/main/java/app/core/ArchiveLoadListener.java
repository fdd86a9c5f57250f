package app.core;

import com.github.dalvavel.access.ArchiveDelegateImpl;

/** Told whether the archive engine loaded; a failure is logged. */
public final class ArchiveLoadListener implements ArchiveDelegateImpl.LoadListener {
    @Override
    public void onLoaded(boolean loaded) {
        if (!loaded) {
            android.util.Log.w("ArchiveLoadListener", "archive engine not loaded");
        }
    }
}
