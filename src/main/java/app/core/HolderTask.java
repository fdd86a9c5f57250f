package app.core;

/** A holder's follow-up step posted to a runner or queue (kind names the step); a holder that is itself a Runnable runs. */
public final class HolderTask implements Runnable {
    public final Object holder;
    public final int kind;

    public HolderTask(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (holder instanceof Runnable) {
            ((Runnable) holder).run();
        }
    }
}
