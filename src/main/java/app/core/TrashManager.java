package app.core;

import android.content.Context;

import com.github.lorvono.trash.TrashType;

/** The junk cleaner's shared state: the types a full scan looks for. */
public final class TrashManager {
    public static final TrashType[] DEFAULT_TYPES = TrashType.values();
    private static TrashManager instance;
    public static final int defaultOptions = 0;
    public final Context context;
    /** The last scan started through this manager. */
    public ProgressListener task;

    private TrashManager(Context context) {
        this.context = context;
    }

    /** A quick scan of every type, reported to listener. */
    public void scan(TrashCleanListener listener) {
        task = new ProgressListener(DEFAULT_TYPES, defaultOptions);
        task.start(listener, false, true);
    }

    public static synchronized TrashManager getInstance(Context context) {
        if (instance == null) {
            instance = new TrashManager(context.getApplicationContext());
        }
        return instance;
    }
}
