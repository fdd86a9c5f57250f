package caldevia;

import android.content.Context;

/** Holds the application context that DelegatingHandler kind 15 was made with. */
public final class ContextStore {
    public final Context context;

    public ContextStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
