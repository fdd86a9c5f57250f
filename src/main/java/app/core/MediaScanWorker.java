package app.core;

import android.widget.Adapter;

/** A media scan over an adapter's items: tells its listener the range from position to the end changed. */
public final class MediaScanWorker {
    public interface Listener {
        void onRangeChanged(int start, int end);
    }

    public final Listener listener;
    public final int position;
    public final Adapter adapter;

    public MediaScanWorker(Listener listener, int position, Adapter adapter) {
        this.listener = listener;
        this.position = position;
        this.adapter = adapter;
    }
}
