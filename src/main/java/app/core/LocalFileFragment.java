package app.core;

import android.content.Context;

import java.util.HashMap;

/**
 * The file-list page of the device's own storage. presenterMap and configMap hold, by absolute
 * path, the folders that have their own presenter or view settings (the list scrolls to the first
 * of them when it is sorted again).
 */
public class LocalFileFragment extends ActivityResultSink {
    public static final HashMap presenterMap = new HashMap();
    public static final HashMap configMap = new HashMap();

    public LocalFileFragment(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }
}
