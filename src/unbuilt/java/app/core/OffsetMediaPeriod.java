/*
 * Presents a wrapped playback period on a timeline shifted by a fixed offset, and sits between the
 * wrapped period and the caller's callback. prepare must run first: it stores the callback and
 * registers this object with the source. The source's prepared and continue-loading events then
 * arrive here and are passed on with this wrapper as the period. Track selection unwraps
 * OffsetSampleStream wrappers before calling the source and wraps the streams the source returns.
 */
package app.core;

/** 包装内部周期,所有时间在传入时减去 offsetUs,返回时再加上 offsetUs */
public final class OffsetMediaPeriod implements PlaybackPeriod, PlaybackPeriodCallback {
    public final PlaybackPeriod source;
    public final long offsetUs;
    /**
     * Null until prepare runs, so a forwarded event that comes earlier throws
     * NullPointerException.
     */
    public PlaybackPeriodCallback callback;

    public OffsetMediaPeriod(PlaybackPeriod source, long presentationOffsetUs) {
        this.source = source;
        this.offsetUs = presentationOffsetUs;
    }

    @Override
    public final boolean continueLoading(LoadInfo loadingInfo) {
        // Only speed, last rebuffer time and position are copied into the source's LoadInfo. For
        // example, position 5,000,000 µs with offset 1,000,000 reaches the source as 4,000,000.
        LoadInfoBuilder builder = new LoadInfoBuilder(0);
        builder.speed = loadingInfo.speed;
        builder.lastRebufferMs = loadingInfo.lastRebufferMs;
        builder.positionUs = loadingInfo.positionUs - offsetUs;
        return source.continueLoading(new LoadInfo(builder));
    }

    @Override
    public final void onContinueLoadingRequested(ContinuousLoader loader) {
        PlaybackPeriod source = (PlaybackPeriod) loader;
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        source.reevaluateBuffer(positionUs - offsetUs);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekSettings seekParameters) {
        long sourcePositionUs = positionUs - offsetUs;
        return source.getAdjustedSeekPositionUs(sourcePositionUs, seekParameters) + offsetUs;
    }

    @Override
    public final void prepare(PlaybackPeriodCallback callback, long positionUs) {
        this.callback = callback;
        source.prepare(this, positionUs - offsetUs);
    }

    @Override
    public final TrackGroupList getTrackGroups() {
        return source.getTrackGroups();
    }

    @Override
    public final long getBufferedPositionUs() {
        long sourceBufferedPositionUs = source.getBufferedPositionUs();
        // Long.MIN_VALUE is returned as is, so the special value survives; every other position
        // gets the offset added.
        return sourceBufferedPositionUs == Long.MIN_VALUE
                ? Long.MIN_VALUE
                : sourceBufferedPositionUs + offsetUs;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long sourceBufferedPositionUs = source.getNextLoadPositionUs();
        return sourceBufferedPositionUs == Long.MIN_VALUE
                ? Long.MIN_VALUE
                : sourceBufferedPositionUs + offsetUs;
    }

    @Override
    public final long seekToUs(long positionUs) {
        long sourcePositionUs = positionUs - offsetUs;
        return source.seekToUs(sourcePositionUs) + offsetUs;
    }

    @Override
    public final boolean isLoading() {
        return source.isLoading();
    }

    @Override
    public final long readDiscontinuity() {
        long sourceDurationUs = source.readDiscontinuity();
        // -9223372036854775807L, which is Long.MIN_VALUE + 1, is likewise passed through
        // unshifted.
        return sourceDurationUs == -9223372036854775807L
                ? -9223372036854775807L
                : sourceDurationUs + offsetUs;
    }

    @Override
    public final void discardBuffer(long positionUs) {
        source.discardBuffer(positionUs - offsetUs);
    }

    @Override
    public final void onPrepared(PlaybackPeriod source) {
        callback.onPrepared(this);
    }

    @Override
    public final void maybeThrowPrepareError() {
        source.maybeThrowPrepareError();
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, MediaSampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        MediaSampleStream[] internalStreams;

        internalStreams = new MediaSampleStream[streams.length];

        // Each caller stream must be an OffsetSampleStream or null, or the cast throws. The source
        // sees only the delegates.
        for (int i2 = 0; i2 < streams.length; i2++) {
            int i = i2;
            OffsetSampleStream wrappedStream = (OffsetSampleStream) streams[i2];
            internalStreams[i] = wrappedStream != null ? wrappedStream.delegate : null;
        }

        long sourcePositionUs = positionUs - offsetUs;

        long enabledPositionUs = source.selectTracks(
                selections,
                mayRetainStreamFlags,
                internalStreams,
                streamResetFlags,
                sourcePositionUs
        );

        // After the source's call, a null slot clears the caller's stream. A wrapper that already
        // holds the same delegate is kept. Any new or changed source stream gets a fresh wrapper
        // with this offset.
        for (int i1 = 0; i1 < streams.length; i1++) {
            int i = i1;
            MediaSampleStream childStream = internalStreams[i1];
            if (childStream == null) {
                streams[i] = null;
            } else {
                MediaSampleStream stream = streams[i];
                if (stream == null || ((OffsetSampleStream)stream).delegate != childStream) {
                    streams[i] = new OffsetSampleStream(childStream, offsetUs);
                }
            }
        }

        // For example, a source result of 3,000,000 µs with offset 1,000,000 is reported as
        // 4,000,000.
        return enabledPositionUs + offsetUs;
    }
}
