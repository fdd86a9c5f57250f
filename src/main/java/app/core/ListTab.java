package app.core;

import android.content.Context;

/**
 * A page of a list path whose "new" toolbar action (21) opens the page's own dialog.
 */
public abstract class ListTab extends ActivityResultSink {
    public ListTab(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    public abstract void showNewDialog();
}
