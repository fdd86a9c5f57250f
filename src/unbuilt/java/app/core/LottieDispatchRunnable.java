package app.core;

/**
 * Deferred call on target with value; kind picks which method is called.
 */
public final class LottieDispatchRunnable implements PendingTask {
    public final int kind;

    public final com.airbnb.lottie.b target;

    public final int value;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.target.l(this.value);
                break;
            }
            case 1: {
                this.target.m(this.value);
                break;
            }
            // Any kind other than 0 and 1 falls through to p.
            default: {
                this.target.p(this.value);
            }
        }
    }

    public LottieDispatchRunnable(final com.airbnb.lottie.b target, final int value, final int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
