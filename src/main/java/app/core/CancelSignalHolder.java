/*
 * Makes one cancel request reach a listener and an Android CancellationSignal a single time, even
 * when another thread sets a listener during the cancel. cancel() sets the shared cancelled and
 * running flags under the object lock, runs the callbacks outside the lock, then clears running
 * and wakes waiters. setCancelListener waits while running is true, so the listener is not
 * replaced while it is being notified. A listener set after cancellation is called at once.
 */
package app.core;

import android.os.CancellationSignal;

import androidx.core.os.CancellationSignal.OnCancelListener;

public final class CancelSignalHolder {
    public boolean cancelled;
    public OnCancelListener listener;
    public boolean running;
    public CancellationSignal signal;

    public final void cancel() {
        OnCancelListener currentListener;
        CancellationSignal currentSignal;
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            // A second cancel() returns at the check above, so the callbacks run at most once per
            // holder.
            this.cancelled = true;
            // running stays true until the finally block, which keeps setCancelListener waiting
            // until both callbacks have returned.
            this.running = true;
            currentListener = this.listener;
            currentSignal = this.signal;
        }

        try {
            if (currentListener != null) {
                currentListener.onCancel();
            }
            if (currentSignal != null) {
                currentSignal.cancel();
            }
        } finally {
            // This runs in finally, so waiters still wake if onCancel or signal.cancel throws.
            synchronized (this) {
                this.running = false;
                this.notifyAll();
            }
        }
    }

    public final void setCancelListener(OnCancelListener newListener) {
        boolean notifyNow = false;
        synchronized (this) {
            // Wait until a running cancel() has finished.
            while (this.running) {
                try {
                    this.wait();
                    continue;
                } catch (InterruptedException e) {
                }
            }

            // Setting the same listener again returns here, so it gets no second onCancel.
            if (this.listener != newListener) {
                this.listener = newListener;
            } else {
                return;
            }

            if (!this.cancelled) {
                return;
            }

            notifyNow = true;
        }
        if (notifyNow) {
            // The listener is called outside the lock, as the callbacks in cancel() are.
            newListener.onCancel();
        }
    }
}
