// Stand-in for Play Feature Delivery's internal split install and SplitCompat storage (com.google.android.play.core.splitinstall/splitcompat internals, not public API of the served library): called members only.
package caldevia;

import android.content.Context;

/** The context, checks and storage of a split verification. */
public class FileSystemHolder {
    public final Context context;
    public final Store store;
    public final Settings2 storage;

    public FileSystemHolder(Context context, Store store, Settings2 storage) {
        this.context = context;
        this.store = store;
        this.storage = storage;
    }
}
