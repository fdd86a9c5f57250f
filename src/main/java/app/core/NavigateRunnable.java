package app.core;

import com.vallenix.fileexplorer.MainActivity;

/**
 * A pending navigation posted by ObjectHolder.navigateToPath: opens destination in the page that
 * was active when it was posted, unless the activity has moved to another page since.
 */
public final class NavigateRunnable implements Runnable {
    public final ObjectHolder owner;
    public final ActivityResultSink page;
    public final String destination;
    public final String[] names;
    public final int rootIndex;
    public final boolean naviStyle;
    public final boolean back;

    public NavigateRunnable(ObjectHolder owner, ActivityResultSink page, String destination, String[] names, int rootIndex, boolean naviStyle, boolean back) {
        this.owner = owner;
        this.page = page;
        this.destination = destination;
        this.names = names;
        this.rootIndex = rootIndex;
        this.naviStyle = naviStyle;
        this.back = back;
    }

    @Override
    public void run() {
        if (owner.primary == this) {
            owner.primary = null;
        }
        MainActivity mainActivity = (MainActivity) owner.secondary;
        if (page == null) {
            mainActivity.navigateTo(destination, false);
        } else if (mainActivity.getActiveSink() == page) {
            page.navigateToPath(destination, null);
        }
    }
}
