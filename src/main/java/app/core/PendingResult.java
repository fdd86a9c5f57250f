package app.core;

/**
 * A navigation waiting for the main window: the page to move and the path to open there, queued in
 * MainActivity.pendingResults until the window is ready. abandon() drops the path, so the page stays.
 */
public final class PendingResult {
    public final PageType page;
    public String path;

    public PendingResult(PageType page, String path) {
        this.page = page;
        this.path = path;
    }

    public void abandon() {
        this.path = null;
    }
}
