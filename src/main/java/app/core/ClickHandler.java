package app.core;

import com.vallenix.fileprovider.impl.local.adbshell.ShellTask;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * A small holder whose kind says what it keeps for its owner: kind 14 a pool of released locks
 * (value, an ArrayDeque of at most 10), other kinds a map (put/get: kind 27 app folder path to
 * package); owner is the object it works for (the player, the shell task ...), host the view
 * it serves. Kind 1 is told of each app-folder icon ThumbnailManager loaded and refreshes
 * its FileBrowserFragment's rows. Kind 4 is run once the ADB helper's service has answered
 * (ShellState.current) and finishes its ShellTask.
 */
public final class ClickHandler implements LoadCallback, Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public Object host;

    public ClickHandler(int kind) {
        this(null, kind);
    }

    public ClickHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = kind == 14 ? new ArrayDeque() : new HashMap();
    }

    public void put(Object key, Object item) {
        synchronized (value) {
            ((HashMap) value).put(key, item);
        }
    }

    public Object get(Object key) {
        synchronized (value) {
            return ((HashMap) value).get(key);
        }
    }

    @Override
    public void onLoaded(DataBuffer item) {
        if (kind == 1) {
            ((FileBrowserFragment) owner).adapter.refresh();
        }
    }

    @Override
    public void run() {
        if (kind == 4) {
            ((ShellTask) owner).finish();
        }
    }
}
