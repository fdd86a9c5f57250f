package app.core;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;

/** Tells one media source listener that a load failed, and whether it was cancelled as a result. */
public final class LoadErrorEvent implements Consumer<MediaSourceEventListener> {
    public final ColorFactory dispatcher;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorEvent(ColorFactory dispatcher, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.loadInfo = loadInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void accept(MediaSourceEventListener listener) {
        listener.onLoadError(dispatcher.state, (MediaSource.MediaPeriodId) dispatcher.payload, loadInfo, mediaLoadData, error, wasCanceled);
    }
}
