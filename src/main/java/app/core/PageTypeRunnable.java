package app.core;

/**
 * A file-list page's step posted after a check change of its radio group (RadioGroupListener kind 1,
 * RadioCheckListener): the page refreshes its list once the callback has returned.
 */
public final class PageTypeRunnable implements Runnable {
    public final int checkedId;
    public final ActivityResultSink page;
    public final int kind;

    public PageTypeRunnable(int checkedId, ActivityResultSink page, int kind) {
        this.checkedId = checkedId;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        page.scheduleUpdate();
    }
}
