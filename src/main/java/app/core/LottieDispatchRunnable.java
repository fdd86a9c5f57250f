/*
 * Deferred call that applies one stored int to a LottieDrawable when run. kind 0 sets the max
 * frame, 1 sets the current frame, and any other value sets the min frame.
 */
package app.core;

public final class LottieDispatchRunnable implements PendingTask {
    public final int kind;

    public final com.airbnb.lottie.LottieDrawable target;

    public final int value;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.target.setMaxFrame(this.value);
                break;
            }
            case 1: {
                this.target.setFrame(this.value);
                break;
            }
            default: {
                this.target.setMinFrame(this.value);
            }
        }
    }

    /**
     * Takes kind last, after target and value.
     */
    public LottieDispatchRunnable(final com.airbnb.lottie.LottieDrawable target, final int value, final int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
