package app.core;

import android.media.MediaScannerConnection;
import android.os.Bundle;

import com.github.lorvono.trash.TrashItem;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

import java.util.ArrayList;

/**
 * A background or posted job whose kind picks what the three arguments are:
 * 0 reads a playlist file (result array, path, error array); 1 hands the files of a finished file
 * task to the media scanner; 21 cleans trash items (scanner, listener, items); 24 replays the
 * lifecycle a late-registered fragment callback missed (owner, callback, tag).
 */
public final class PlaylistLoaderTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /** The dialog holder and the task of a loader started from an action. */
    public Object holder;
    public Object task;

    public PlaylistLoaderTask(int kind, Object first, Object second, Object third) {
        this(kind, first, second, third, false);
    }

    public PlaylistLoaderTask(int kind, Object first, Object second, Object third, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                String[][] result = (String[][]) first;
                Exception[] errors = (Exception[]) third;
                try {
                    result[0] = AceAudioPlayerActivity.parsePlaylistFile((String) second);
                } catch (Exception e) {
                    errors[0] = e;
                }
                return;
            }
            case 1: {
                // The finished task's files are scanned so that galleries and players list them.
                ArrayList files = (ArrayList) third;
                String[] paths = new String[files.size()];
                for (int i = 0; i < paths.length; i++) {
                    paths[i] = String.valueOf(files.get(i));
                }
                if (paths.length > 0) {
                    MediaScannerConnection.scanFile(AppUtils2.app, paths, null, null);
                }
                return;
            }
            case 21: {
                // Cleans the items one by one, reporting each to the scanner's listeners, then
                // hands the freed size to the listener.
                ProgressListener scanner = (ProgressListener) first;
                HistoryListener listener = (HistoryListener) second;
                ArrayList items = (ArrayList) third;
                long cleaned = 0L;
                int done = 0;
                for (TrashItem item : (ArrayList<TrashItem>) items) {
                    if (ProgressListener.stopped) {
                        break;
                    }
                    long size = item.size;
                    item.clean(true);
                    cleaned += size;
                    done++;
                    scanner.onItemCleaned(done * 100 / items.size(), size, item.filePath, false);
                }
                listener.onCleanComplete(cleaned);
                return;
            }
            case 24: {
                ColorFactory owner = (ColorFactory) first;
                LifecycleCallback callback = (LifecycleCallback) second;
                String tag = (String) third;
                if (owner.state > 0) {
                    Bundle saved = (Bundle) owner.extra;
                    callback.onCreate(saved != null ? saved.getBundle(tag) : null);
                }
                if (owner.state >= 2) {
                    callback.onStart();
                }
                if (owner.state >= 3) {
                    callback.onResume();
                }
                if (owner.state >= 4) {
                    callback.onStop();
                }
                if (owner.state >= 5) {
                    callback.onDestroy();
                }
                return;
            }
            default:
                return;
        }
    }
}
