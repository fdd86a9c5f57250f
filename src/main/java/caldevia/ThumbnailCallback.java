package caldevia;

import java.util.List;

/** Tells the waiters of a decoded thumbnail (each a Runnable) on the main thread. */
public class ThumbnailCallback implements Runnable {
    public final List waiting;
    public final int kind;

    public ThumbnailCallback(List waiting, int kind) {
        this.waiting = waiting;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (Object waiter : waiting) {
            if (waiter instanceof Runnable) {
                ((Runnable) waiter).run();
            }
        }
    }
}
