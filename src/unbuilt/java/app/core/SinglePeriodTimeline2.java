/*
 * Timeline with exactly one window and one period, built from timing values, seekable, dynamic and
 * live flags, a manifest and a media item. The single period is identified by the shared
 * PERIOD_UID object. Period and window queries fill the caller's objects and return them, and each
 * accepts only index 0.
 */
package app.core;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public final class SinglePeriodTimeline2 extends MediaTimeline {
    /**
     * Matched by identity, so only this very object maps to period 0.
     */
    public static final Object PERIOD_UID;
    public final MediaItem mediaItem;
    public final PlaybackState2 liveConfiguration;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final boolean isLive;
    public final Object manifest;
    public final long periodDurationUs;
    public final long windowDurationUs;
    public final long positionInFirstPeriodUs;
    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;
    public final long elapsedRealtimeEpochOffsetMs;

    static {
        PERIOD_UID = new Object();
        ClipSettingsBuilder clipSettingsBuilder = new ClipSettingsBuilder();
        DrmSettingsBuilder drmSettingsBuilder = new DrmSettingsBuilder();
        List emptyList = Collections.EMPTY_LIST;
        ImmutableList immutableList = ImmutableList.of();
        PlaybackStateBuilder playbackStateBuilder = new PlaybackStateBuilder();
        RequestInfo requestInfo = RequestInfo.EMPTY;
        Uri uri = Uri.EMPTY;
        // A license URI may be set only together with a scheme, or checkArgument fails.
        ToastUtils.checkArgument(drmSettingsBuilder.licenseUri == null || drmSettingsBuilder.scheme != null);
        if (uri != null) {
            DrmSettings drmSettings = drmSettingsBuilder.scheme != null ? new DrmSettings(drmSettingsBuilder) : null;
            new PlaybackSource(uri, null, drmSettings, null, emptyList, null, immutableList, -9223372036854775807L);
        }
        Object defaultId = MediaItem.DEFAULT_ID;
        new ClipSettings(clipSettingsBuilder);
        new PlaybackState2(playbackStateBuilder);
        MediaInfo mediaInfo = MediaInfo.EMPTY;
    }

    /**
     * A null mediaItem throws NullPointerException at getClass before any field reads it.
     */
    public SinglePeriodTimeline2(long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, long periodDurationUs, long windowDurationUs, long positionInFirstPeriodUs, boolean isSeekable, boolean isDynamic, boolean isLive, Object manifest, MediaItem mediaItem, PlaybackState2 liveConfiguration) {
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.periodDurationUs = periodDurationUs;
        this.windowDurationUs = windowDurationUs;
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.isLive = isLive;
        this.manifest = manifest;
        mediaItem.getClass();
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }

    /**
     * Both start times become -9223372036854775807L and isLive becomes false. The live
     * configuration comes from the media item only when useLiveConfiguration is true, otherwise it
     * is null.
     */
    public SinglePeriodTimeline2(long elapsedRealtimeEpochOffsetMs, long periodDurationUs, long windowDurationUs, long positionInFirstPeriodUs, boolean isSeekable, boolean isDynamic, boolean useLiveConfiguration, Object manifest, MediaItem mediaItem) {
        this(-9223372036854775807L, -9223372036854775807L, elapsedRealtimeEpochOffsetMs, periodDurationUs, windowDurationUs, positionInFirstPeriodUs, isSeekable, isDynamic, false, manifest, mediaItem, useLiveConfiguration ? mediaItem.liveConfiguration : null);
    }

    /**
     * durationUs fills both elapsedRealtimeEpochOffsetMs and periodDurationUs, and
     * windowDurationUs and positionInFirstPeriodUs become 0. The timeline is not dynamic and has
     * no manifest.
     */
    public SinglePeriodTimeline2(long durationUs, boolean isSeekable, boolean useLiveConfiguration, MediaItem mediaItem) {
        this(durationUs, durationUs, 0L, 0L, isSeekable, false, useLiveConfiguration, null, mediaItem);
    }

    /**
     * Returns 0 for PERIOD_UID itself and -1 for anything else, equal-looking objects included.
     */
    @Override
    public final int getIndexOfPeriod(Object obj) {
        return PERIOD_UID == obj ? 0 : -1;
    }

    /**
     * Index must be 0. The uid is set only when setIds is true, and windowDurationUs is passed
     * negated.
     */
    @Override
    public final ObservableList getPeriod(int i, ObservableList period, boolean setIds) {
        ToastUtils.checkIndex(i, 1);
        period.set(null, setIds ? PERIOD_UID : null, 0, elapsedRealtimeEpochOffsetMs, -windowDurationUs);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        ToastUtils.checkIndex(i, 1);
        return PERIOD_UID;
    }

    /**
     * The start position moves by projectionUs only for a dynamic, non-live timeline with a
     * non-zero projection. Example: position 1000000 plus projection 500000 gives 1500000, which
     * is kept against a duration of 2000000. Against a duration of 1200000, or a duration of
     * -9223372036854775807L, the position becomes -9223372036854775807L instead.
     */
    @Override
    public final TimelineWindow getWindowAt(int i, TimelineWindow window, long projectionUs) {
        ToastUtils.checkIndex(i, 1);
        long position = positionInFirstPeriodUs;
        if (isDynamic && !isLive && projectionUs != 0L) {
            long duration = periodDurationUs;
            if (duration != -9223372036854775807L) {
                position += projectionUs;
                if (position > duration) {
                    position = -9223372036854775807L;
                }
            } else {
                position = -9223372036854775807L;
            }
        }
        window.set(TimelineWindow.SINGLE_UID, mediaItem, manifest, presentationStartTimeMs, windowStartTimeMs, -9223372036854775807L, isSeekable, isDynamic, liveConfiguration, position, periodDurationUs, 0, 0, windowDurationUs);
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }
}
