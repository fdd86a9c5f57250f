package caldevia;

import app.core.BrowserPanel;

/** Scrolls a browser panel's list to a position once the list's queue runs it. */
public final class ScrollToPositionTask implements Runnable {
    public final BrowserPanel panel;
    public final int position;

    public ScrollToPositionTask(BrowserPanel panel, int position) {
        this.panel = panel;
        this.position = position;
    }

    @Override
    public void run() {
        panel.listView.setSelection(position);
    }
}
