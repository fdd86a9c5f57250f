package app.core;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Observes one media store uri and passes each change to the watcher.
 */
public final class MediaContentObserver extends ContentObserver {
    public final MediaWatcher watcher;

    public MediaContentObserver(MediaWatcher watcher) {
        super(new Handler(Looper.getMainLooper()));
        this.watcher = watcher;
    }

    @Override
    public void onChange(boolean selfChange) {
        watcher.notifyChanged();
    }
}
