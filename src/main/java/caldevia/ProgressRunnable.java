package caldevia;

/** Reports a percentage to a ProgressRunner on the main thread. */
public class ProgressRunnable implements Runnable {
    public final ProgressRunner runner;
    public final int progress;
    public final int kind;

    public ProgressRunnable(ProgressRunner runner, int progress, int kind) {
        this.runner = runner;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        runner.onProgress(progress);
    }
}
