package app.core;

import android.content.Context;

/** The context and the two strings that BatchWriteTask records in RecentFileStore. */
public final class BatchWriteRequest {
    public final Context context;
    public final String name;
    public final String path;

    public BatchWriteRequest(Context context, String name, String path) {
        this.context = context;
        this.name = name;
        this.path = path;
    }
}
