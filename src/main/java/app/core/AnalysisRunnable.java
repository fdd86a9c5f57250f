package app.core;

/** Reports result type 30 (the analysis overview) of the manager's path as ready; kind 0 app paths, 1 the others. */
public final class AnalysisRunnable implements Runnable {
    public final AnalysisManager manager;
    public final int kind;

    public AnalysisRunnable(AnalysisManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        AnalysisListener listener = manager.listener;
        if (listener != null) {
            listener.onUpdate(30, manager.path, true);
        }
    }
}
