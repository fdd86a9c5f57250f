package app.core;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/** Tells one media source listener that a load started (retryCount 0 on the first attempt). */
public final class LoadStartedEvent implements Consumer<MediaSourceEventListener> {
    public final ColorFactory dispatcher;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaLoadData;
    public final int retryCount;

    public LoadStartedEvent(ColorFactory dispatcher, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, int retryCount) {
        this.dispatcher = dispatcher;
        this.loadInfo = loadInfo;
        this.mediaLoadData = mediaLoadData;
        this.retryCount = retryCount;
    }

    @Override
    public void accept(MediaSourceEventListener listener) {
        listener.onLoadStarted(dispatcher.state, (MediaSource.MediaPeriodId) dispatcher.payload, loadInfo, mediaLoadData, retryCount);
    }
}
