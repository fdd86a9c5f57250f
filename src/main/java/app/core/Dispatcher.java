package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Hears one playlist source's DRM events and hands them on to the playlist's listener (source.listener)
 * in playlist terms: the window index moved by the holder's first window, the period id given the
 * holder's uid. Events of periods the holder no longer uses are dropped.
 */
public final class Dispatcher implements androidx.media3.exoplayer.source.MediaSourceEventListener, DrmSessionEventListener {
    public final ServerEditDialog source;
    public final SourceHolder holder;
    public final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());

    public Dispatcher(ServerEditDialog source, SourceHolder holder) {
        this.source = source;
        this.holder = holder;
    }

    /** The event's window and period in the playlist, or null when the period is not one of the holder's. */
    public Pair<Integer, MediaSource.MediaPeriodId> toPlaylist(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        MediaSource.MediaPeriodId playlistId = null;
        if (mediaPeriodId != null) {
            for (MediaSource.MediaPeriodId id : holder.activePeriodIds) {
                if (id.windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    playlistId = mediaPeriodId.copyWithPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid));
                    break;
                }
            }
            if (playlistId == null) {
                return null;
            }
        }
        return Pair.create(windowIndex + holder.firstWindowIndex, playlistId);
    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
        Pair<Integer, MediaSource.MediaPeriodId> ids = toPlaylist(windowIndex, mediaPeriodId);
        if (ids != null && source.listener != null) {
            handler.post(new SwitchRunnable(0, this, ids, state));
        }
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        Pair<Integer, MediaSource.MediaPeriodId> ids = toPlaylist(windowIndex, mediaPeriodId);
        if (ids != null && source.listener != null) {
            handler.post(new SwitchRunnable(1, this, ids, error));
        }
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData) {
        Pair<Integer, MediaSource.MediaPeriodId> ids = toPlaylist(windowIndex, mediaPeriodId);
        if (ids != null && source.listener != null) {
            handler.post(new MediaLoadEventRunnable(this, ids, mediaLoadData, 0));
        }
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData) {
        Pair<Integer, MediaSource.MediaPeriodId> ids = toPlaylist(windowIndex, mediaPeriodId);
        if (ids != null && source.listener != null) {
            handler.post(new MediaLoadEventRunnable(this, ids, mediaLoadData, 1));
        }
    }
}
