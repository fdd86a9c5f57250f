package app.core;

import android.content.Context;

/** The latest opened files, each with when it was opened and its category (table latestOpen). */
public final class RecentFilesStore {
    public final DatabaseHelper helper;

    public RecentFilesStore(Context context) {
        this.helper = new DatabaseHelper(context.getApplicationContext());
    }
}
