package app.core;

/**
 * Posted by SourceBrowserFragment: kinds 0 (a source's root listed) and 1 (a folder listed) show the
 * new rows; kind 2 scrolls the path bar to its last crumb once the crumbs are set.
 */
public final class FileBrowserRunnable implements Runnable {
    public final SourceBrowserFragment fragment;
    public final int kind;

    public FileBrowserRunnable(SourceBrowserFragment fragment, int kind) {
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
