package app.core;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Tells one media source listener that a load ended: type 0 cancelled, any other type completed.
 * The window index and period come from the dispatcher (a kind 15 ColorFactory).
 */
public final class LoadEvent implements Consumer<MediaSourceEventListener> {
    public final ColorFactory dispatcher;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaLoadData;
    public final int type;

    public LoadEvent(ColorFactory dispatcher, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, int type) {
        this.dispatcher = dispatcher;
        this.loadInfo = loadInfo;
        this.mediaLoadData = mediaLoadData;
        this.type = type;
    }

    @Override
    public void accept(MediaSourceEventListener listener) {
        MediaSource.MediaPeriodId periodId = (MediaSource.MediaPeriodId) dispatcher.payload;
        if (type == 0) {
            listener.onLoadCanceled(dispatcher.state, periodId, loadInfo, mediaLoadData);
        } else {
            listener.onLoadCompleted(dispatcher.state, periodId, loadInfo, mediaLoadData);
        }
    }
}
