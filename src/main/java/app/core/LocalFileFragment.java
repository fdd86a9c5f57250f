package app.core;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;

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

    /** Items handed to this page go straight in (pasteItems) instead of through the name dialog. */
    public boolean pasteMode;
    /** The name the selection menu's dialog starts with (null: the entry's own name). */
    public String defaultName;

    /** Copies (copy) or moves the items into this page's folder, then refreshes the page. */
    public void pasteItems(List items, boolean copy) {
        if (this.context instanceof Activity) {
            FileOperations.transferFiles((Activity) this.context, items, this.currentPath, copy, true, this::refresh);
        }
    }
}
