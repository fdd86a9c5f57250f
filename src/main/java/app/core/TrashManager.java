package app.core;

import android.content.Context;

import com.github.lorvono.trash.TrashType;

/** The junk cleaner's shared state: the types a full scan looks for. */
public final class TrashManager {
    public static final TrashType[] DEFAULT_TYPES = TrashType.values();
    private static TrashManager instance;
    public final Context context;

    private TrashManager(Context context) {
        this.context = context;
    }

    public static synchronized TrashManager getInstance(Context context) {
        if (instance == null) {
            instance = new TrashManager(context.getApplicationContext());
        }
        return instance;
    }
}
