package app.core;

import android.content.Context;

/**
 * A player page (a playlist path): "new" (toolbar action 21) adds to it, and the options dialog
 * (action 23) acts on its current item. openedInNewTab marks a page opened for a temporary file,
 * which back closes with its tab.
 */
public abstract class PlayerHost extends ActivityResultSink {
    public Object currentItem;
    public boolean openedInNewTab;

    public PlayerHost(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    public abstract void showAddDialog();

    /** The labels of the options for an item of the page. */
    public abstract CharSequence[] getItemOptions(Object item);

    public abstract void onItemOption(Object item, int which);
}
