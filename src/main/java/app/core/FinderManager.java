package app.core;

import com.vallenix.fileexplorer.MainActivity;

/**
 * Opens the finder (search and filter) page, "finder://", in the main window; a query, when
 * given, is appended to the path.
 */
public final class FinderManager {
    public static final FinderManager instance = new FinderManager();

    public static FinderManager getInstance() {
        return instance;
    }

    public final void open(MainActivity activity) {
        open(activity, null);
    }

    public final void open(MainActivity activity, String query) {
        activity.openPath(query == null ? "finder://" : "finder://" + query);
    }
}
