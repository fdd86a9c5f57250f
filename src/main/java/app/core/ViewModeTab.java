package app.core;

import android.content.Context;

/**
 * A page shown as a list, a grid or with details (toolbar action 20): viewMode is 0, 1 or 2 and
 * setViewMode switches it.
 */
public abstract class ViewModeTab extends ActivityResultSink {
    public ViewModeTab(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }
}
