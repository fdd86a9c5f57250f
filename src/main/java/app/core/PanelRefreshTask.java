package app.core;

/** Kind 2: redraws the file list panel's rows after its selection changed. */
public final class PanelRefreshTask implements Runnable {
    public final FileListPanel panel;
    public final int kind;

    public PanelRefreshTask(FileListPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (panel.adapter != null) {
            panel.adapter.notifyDataSetChanged();
        }
    }
}
