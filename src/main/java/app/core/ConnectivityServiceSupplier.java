package app.core;

import android.content.Context;
import android.net.ConnectivityManager;

/** Gives the system's ConnectivityManager (memoized by its user). */
public final class ConnectivityServiceSupplier implements com.google.common.base.Supplier<ConnectivityManager> {
    public final Context context;

    public ConnectivityServiceSupplier(Context context) {
        this.context = context;
    }

    @Override
    public ConnectivityManager get() {
        return (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
