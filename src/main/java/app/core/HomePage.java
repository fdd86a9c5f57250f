package app.core;

import android.content.Context;
import android.view.View;

/** The home page of the main window: its sections' list, with an empty state until the first load. */
public class HomePage extends ActivityResultSink {
    /** Set once the first load has delivered its list. */
    public boolean isLoaded;
    /** The page's root view (holds the grid footer). */
    public View rootView;

    public HomePage(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    public void showEmptyState() {
        showEmptyView();
    }
}
