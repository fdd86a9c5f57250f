package app.core;

/** Scrolls a SlidePager so that the page at index fills it (kind 0: at once). */
public final class PageScrollTask implements Runnable {
    public final SlidePager pager;
    public final int index;
    public final int kind;

    public PageScrollTask(SlidePager pager, int index, int kind) {
        this.pager = pager;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        pager.scrollTo(index * pager.getWidth(), 0);
    }
}
