/*
 * Holds a context, settings, store and executor as one immutable bundle. The thread pool is kept
 * only through the plain Executor interface.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

public final class ComponentFactory implements EmptyMarker2 {
    public final Context iface;
    public final Settings2 settings;
    public final Store store;
    public final Executor executor2;

    public ComponentFactory(Context context, ThreadPoolExecutor executor, Store store, Settings2 settings) {
        this.iface = context;
        this.settings = settings;
        this.store = store;
        this.executor2 = executor;
    }
}
