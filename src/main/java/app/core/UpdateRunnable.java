package app.core;

/**
 * Follow-ups of a file-list page, by kind: 0 redraws the rows (the debounced refresh), 1 shows
 * the list's first rows once it is laid out, 3 stops the pull-to-refresh spinner.
 */
public final class UpdateRunnable implements Runnable {
    public final ActivityResultSink sink;
    public final int kind;

    public UpdateRunnable(ActivityResultSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (sink.adapter != null && !sink.destroyed) {
                    sink.adapter.notifyDataSetChanged();
                }
                return;
            case 1:
                if (sink.recyclerView != null) {
                    sink.recyclerView.invalidateItemDecorations();
                }
                return;
            default:
                if (sink.refreshLayout != null) {
                    sink.refreshLayout.setRefreshing(false);
                }
        }
    }
}
