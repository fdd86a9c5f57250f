package app.core;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * What every folder load of a page shares: its context, the dispatcher of file operations, and
 * the connectivity manager, fetched on the first network-like error.
 */
public final class LoadContext {
    public Context context;
    public CallbackDispatcher dispatcher;
    public ConnectivityManager connectivityManager;
}
