package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.MainActivity;

/** A task a menu starts for its host (FileTypeMenu kind 3): opens the given location in the host on its UI thread. */
public final class MenuTask {
    public final MainActivity host;
    public final int kind;
    public final Context context;
    /** What the task was started for (the menu's category). */
    public Object key;
    public boolean done;

    public MenuTask(MainActivity host, int kind, Context context) {
        this.host = host;
        this.kind = kind;
        this.context = context;
    }

    public void start(Object key, Object location) {
        this.key = key;
        host.runOnUiThread(() -> {
            host.openLocation(String.valueOf(location));
            done = true;
        });
    }
}
