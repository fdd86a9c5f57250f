package app.core;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import java.util.concurrent.CountDownLatch;

/**
 * One small step, chosen by kind: 15 tells a media source listener that upstream data was
 * discarded (the window index and period come from the dispatcher, a kind 15 ColorFactory),
 * 21 tells a ReleaseListener the audio track release finished, 27 opens the latch a flush waits on.
 * Kind 13 is StorageUtils' default task and runs nothing.
 */
public final class IndexedTask implements Runnable, Consumer<MediaSourceEventListener> {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public IndexedTask(int kind) {
        this(kind, null, null, null);
    }

    public IndexedTask(Object target, int kind) {
        this(kind, target, null, null);
    }

    public IndexedTask(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 21:
                ((ReleaseListener) this.target).onReleased();
                return;
            case 27:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                return;
        }
    }

    @Override
    public void accept(MediaSourceEventListener listener) {
        ColorFactory dispatcher = (ColorFactory) this.target;
        listener.onUpstreamDiscarded(dispatcher.state, (MediaSource.MediaPeriodId) this.first, (MediaLoadData) this.second);
    }
}
