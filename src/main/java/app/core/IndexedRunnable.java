package app.core;

/**
 * A posted job for the main screen's tab strip. Kind 14 selects the current tab again once the
 * strip is built, so the tab views redraw in the night colours.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 14) {
            HomeTabController controller = (HomeTabController) target;
            controller.selectTab(controller.getTabModel().getCurrentPosition());
        }
    }
}
