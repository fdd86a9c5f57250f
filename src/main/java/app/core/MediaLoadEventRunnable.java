/*
 * Reports one media load event to the listener held by the dispatcher's source, as a Runnable that
 * can be queued and run later. The mode picks the callback, and the pair's two values plus the
 * load data become its arguments.
 */
package app.core;

import android.util.Pair;

public final class MediaLoadEventRunnable implements Runnable {
    public final int mode;
    public final Dispatcher owner;
    /**
     * The first value must be an Integer and the second a MediaPeriodId, or run throws
     * ClassCastException.
     */
    public final Pair pair;
    public final androidx.media3.exoplayer.source.MediaLoadData callback;

    public MediaLoadEventRunnable(Dispatcher dispatcher, Pair pair, androidx.media3.exoplayer.source.MediaLoadData resultCallback, int mode) {
        this.mode = mode;
        this.owner = dispatcher;
        this.pair = pair;
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((MediaEventListener) this.owner.source.listener).onDownstreamFormatChanged(((Integer) this.pair.first).intValue(), (androidx.media3.exoplayer.source.MediaSource.MediaPeriodId) this.pair.second, this.callback);
                return;
            // Every mode other than 0, not just 1, reports an upstream discard.
            default:
                ((MediaEventListener) this.owner.source.listener).onUpstreamDiscarded(((Integer) this.pair.first).intValue(), (androidx.media3.exoplayer.source.MediaSource.MediaPeriodId) this.pair.second, this.callback);
        }
    }
}
