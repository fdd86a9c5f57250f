// Stand-in for the ads SDK's context holder (not served): remembers the application context for the SDK.
package app.core;

import android.content.Context;

public final class ContextProvider {

    public final Context context;

    private ContextProvider(Context context) {
        this.context = context;
    }

    public static ContextProvider from(Context context) {
        return new ContextProvider(context.getApplicationContext());
    }
}
