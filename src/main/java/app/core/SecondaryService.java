package app.core;

import android.content.Context;

/** The service ServiceFactory makes for the other kinds, over the application context. */
public final class SecondaryService {
    public final Context context;

    public SecondaryService(Context context) {
        this.context = context;
    }
}
