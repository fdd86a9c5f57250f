package app.core;

import androidx.media3.exoplayer.source.MaskingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * One source of the playlist ServerEditDialog keeps in its list role: the source (masked until its
 * timeline is known), its uid, the ids of its periods in use, where its windows start in the
 * playlist and whether it was taken out.
 */
public final class SourceHolder {
    public final MaskingMediaSource source;
    public final Object uid = new Object();
    public final List<MediaSource.MediaPeriodId> activePeriodIds = new ArrayList<>();
    public int firstWindowIndex;
    public boolean removed;

    public SourceHolder(MediaSource mediaSource, boolean useLazyPreparation) {
        this.source = new MaskingMediaSource(mediaSource, useLazyPreparation);
    }
}
