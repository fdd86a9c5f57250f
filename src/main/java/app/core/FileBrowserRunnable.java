package app.core;

/**
 * Posted by FileBrowserFragment2: kinds 0 (a source's root listed) and 1 (a folder listed) show the
 * new rows; kind 2 scrolls the path bar to its last crumb once the crumbs are set.
 */
public final class FileBrowserRunnable implements Runnable {
    public final FileBrowserFragment2 fragment;
    public final int kind;

    public FileBrowserRunnable(FileBrowserFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            fragment.addressScrollView.fullScroll(66);
        } else if (fragment.adapter != null) {
            fragment.adapter.refresh();
        }
    }
}
