package app.core;

/** Follow-ups of the launch prompts; kind 6 records that the rate prompt was closed. */
public final class RateDialogAction implements Runnable {
    public final int kind;

    public RateDialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            AnimatorAdapter.logEvent("rate_dialog", "dismiss");
        }
    }
}
