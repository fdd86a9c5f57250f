package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection job run behind a TaskProgressDialog (the selection menu fills its fields, then posts
 * finish(true)). Type 24 adds each selected entry to the favorites; sourceEntries holds the paths
 * taken, results those added, conflicts those already there. When it ends, the callback, if a
 * Runnable, runs on the main thread.
 */
public final class ProgressTaskBuilder extends FileTask {
    public Object lock;
    public ArrayList sourceEntries;
    public ArrayList targetEntries;
    public ArrayList conflicts;
    public ArrayList results;
    public FavoriteManager favorites;
    public List items;
    public Activity activity;
    public int type;
    public boolean cancelable = true;
    public String title;
    public Object callback;

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Runs the job (on its own thread when async); its end is reported on the main thread. */
    public void finish(boolean async) {
        execute(async);
    }

    @Override
    protected int doWork() {
        if (this.type != 24) {
            return 1;
        }
        for (Object item : this.items) {
            if (isAborted()) {
                return -1;
            }
            String path = ((DataBuffer) item).getPath();
            synchronized (this.lock) {
                this.sourceEntries.add(path);
                if (this.favorites.addFavorite(path)) {
                    this.results.add(path);
                } else {
                    this.conflicts.add(path);
                }
            }
        }
        return 0;
    }

    @Override
    public void run(boolean async) {
        super.run(async);
        if (async) {
            return;
        }
        AppExecutors.postToMain(() -> {
            if (this.callback instanceof Runnable) {
                ((Runnable) this.callback).run();
            }
        });
    }
}
