package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's file clipboard: the entries copied or cut from a list, waiting to be pasted. A page's
 * paste filter (EntryFilter) leaves out entries it cannot hand on (a home page's virtual ones).
 */
public final class ClipboardManager {
    private static ClipboardManager instance;

    /** One copy or cut: its entries and whether they move. */
    public static final class Clip {
        public final List items;
        public final boolean cut;

        public Clip(List items, boolean cut) {
            this.items = items;
            this.cut = cut;
        }
    }

    /** The clip in use; in the multi-entry clipboard panel, its ClipEntry. */
    public Object current;
    /** The multi-entry clipboard panel: its entries (ClipEntry), the view shown when none is left, its activity. */
    public static final LinkedList entries = new LinkedList();
    public View emptyView;
    public Activity activity;

    private ClipboardManager() {
    }

    public static synchronized ClipboardManager getInstance(Context context) {
        if (instance == null) {
            instance = new ClipboardManager();
        }
        return instance;
    }

    /** Replaces the clipboard with items (those filter accepts, all when it is null). */
    public synchronized Clip createClip(List items, boolean cut, EntryFilter filter) {
        List kept = new ArrayList();
        for (Object item : items) {
            if (filter == null || !(item instanceof DataBuffer) || filter.accept((DataBuffer) item)) {
                kept.add(item);
            }
        }
        Clip clip = new Clip(Collections.unmodifiableList(kept), cut);
        this.current = clip;
        return clip;
    }
}
