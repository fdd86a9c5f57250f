package app.core;

import android.content.Context;

/** The service ServiceFactory kind 0 makes, over the application context. */
public final class PrimaryService {
    public final Context context;

    public PrimaryService(Context context) {
        this.context = context;
    }
}
