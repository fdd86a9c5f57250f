package app.core;

import android.content.Context;

/**
 * A page of the main window that lists files: the list's comparator, its empty view and its
 * delayed refresh are the subclass's (ActivityResultSink).
 */
public abstract class BaseListFragment extends PageType {

    public BaseListFragment(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    public abstract void setComparator(FileComparator comparator);

    public abstract void showEmptyView();

    public abstract void hideEmptyView();

    public abstract void updateEmptyIcon();

    public abstract void scheduleUpdate();
}
