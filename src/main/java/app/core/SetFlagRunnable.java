/*
 * Runnable that sets the shared AtomicBoolean to true when run. Every mode value takes the same
 * path, so any thread polling the flag sees it set once run() has returned.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagRunnable implements Runnable {
    public final int mode;
    public final AtomicBoolean flag;
    
    public SetFlagRunnable(final AtomicBoolean flag, final int mode) {
        this.mode = mode;
        this.flag = flag;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.flag.set(true);
                return;
            default:
                this.flag.set(true);
                return;
        }
    }
}
