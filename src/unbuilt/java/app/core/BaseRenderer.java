/*
 * Shared base for playback renderers: it holds the stream, its time offset, its formats and the
 * reading position assigned by the player, and leaves decoding and rendering to subclasses.
 * replaceStream installs a sample source and offset. readSource then pulls formats and buffers
 * from that source, shifting timestamps by the offset and tracking the furthest time read.
 * resetPosition seeks the source before notifying the subclass. createRendererException attaches
 * the format-support level to errors, and static helpers pack and test the capability bit flags.
 */
package app.core;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class BaseRenderer implements PlaybackRenderer {
    public final int trackType;
    public RendererConfig configuration;
    public int index;
    public CapabilitiesListener capabilitiesListener;
    public int state;
    public TimeSource clock;
    public PlayerIdentity playerId;
    public Format[] streamFormats;
    public SampleInput stream;
    public MediaPeriodKey mediaPeriodId;
    /**
     * Added to every buffer timestamp and subsample offset read from the stream, turning stream
     * time into renderer time.
     */
    public long streamOffsetUs;
    public long lastResetPositionUs;
    /**
     * Largest buffer time read so far. Long.MIN_VALUE means an end-of-stream buffer has been read.
     */
    public long readingPositionUs;
    public boolean streamIsFinal;
    /**
     * Re-entry guard that stops supportsFormat from recursing if it builds a renderer exception
     * itself.
     */
    public boolean creatingException;
    public final ValueHolder formatHolder;
    public final Object lock = new Object();
    public MediaTimeline timeline;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.formatHolder = new ValueHolder(11, false);
        // Starts at MIN_VALUE, so a fresh renderer counts as read to end until replaceStream
        // supplies a start position.
        this.readingPositionUs = Long.MIN_VALUE;
        this.timeline = MediaTimeline.EMPTY;
    }

    public static int combineSupport(int formatSupport, int adaptiveSupport, int tunnelingSupport, int decoderSupport) {
        // Bit 128 is always set. For example, parts 4, 0, 0 and 0 combine to 132.
        return formatSupport | adaptiveSupport | tunnelingSupport | 128 | decoderSupport;
    }

    public static boolean isFormatSupported(int supportFlags, boolean allowExceedsCapabilities) {
        // The low three bits hold the support level. 132 & 7 = 4 passes, while 131 & 7 = 3 passes
        // only when exceeding capabilities is allowed.
        int formatSupport = supportFlags & 7;
        return formatSupport == 4 || (allowExceedsCapabilities && formatSupport == 3);
    }

    @Override
    public void handleMessage(int messageType, Object message) {
    }

    public void onRefresh() {
    }

    public long getDurationToProgressUs(long positionUs, long elapsedRealtimeUs) {
        // Asks to be polled again in 1 s when state is 1 and the renderer is ready or ended, and
        // in 10 ms otherwise.
        return (this.state == 1 && (isReady() || isEnded())) ? 1000000L : 10000L;
    }

    public MediaClockSource getMediaClock() {
        return null;
    }

    public abstract String getName();

    /**
     * With a format and no call already in progress, the reported level is the low three bits of
     * supportsFormat. With no format, on re-entry, or when supportsFormat throws
     * ExoPlaybackException, level 4 is reported instead. The guard is cleared on every exit path.
     */
    public final ExoPlaybackException createRendererException(Exception cause, Format format, boolean isRecoverable, int errorCode) {
        int formatSupport;
        if (format != null && !this.creatingException) {
            this.creatingException = true;
            int supportFlags;
            try {
                // Keeps the checked catch clause below legal, as supportsFormat declares no exception.
                if (false) {
                    throw (ExoPlaybackException) null;
                }
                supportFlags = supportsFormat(format);
            } catch (ExoPlaybackException e) {
                this.creatingException = false;
                formatSupport = 4;
                return ExoPlaybackException.createForRenderer(cause, getName(), this.index, format, formatSupport, this.mediaPeriodId, isRecoverable, errorCode);
            } catch (Throwable e) {
                this.creatingException = false;
                // Any other throwable is rethrown after the guard is cleared.
                throw e;
            }
            formatSupport = supportFlags & 7;
            this.creatingException = false;
            return ExoPlaybackException.createForRenderer(cause, getName(), this.index, format, formatSupport, this.mediaPeriodId, isRecoverable, errorCode);
        }
        formatSupport = 4;
        return ExoPlaybackException.createForRenderer(cause, getName(), this.index, format, formatSupport, this.mediaPeriodId, isRecoverable, errorCode);
    }

    public final boolean hasReadStreamToEnd() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    public abstract int supportsFormat(Format format);

    public abstract boolean isEnded();

    public abstract boolean isReady();

    public abstract void onDisabled();

    public abstract void onPositionReset(long positionUs, boolean joining, boolean resetToKeyFrame);

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public final int readSource(ValueHolder holder, InputBuffer buffer, int readFlags) {
        SampleInput sampleInput = this.stream;
        // getClass is a null check, so a stream must be installed by replaceStream first.
        sampleInput.getClass();
        int result = sampleInput.readData(holder, buffer, readFlags);
        // -5: a format was read, -4: a buffer was read, -3: nothing was read.
        if (result == -4) {
            // An end-of-stream buffer marks the stream as read to end. It is passed through as -4
            // only when the stream is final; otherwise it reports -3 so the renderer waits for the
            // next stream.
            if (buffer.hasFlag(4)) {
                this.readingPositionUs = Long.MIN_VALUE;
                return this.streamIsFinal ? -4 : -3;
            }
            // Shifts the buffer time in place; a sample at 1,000,000 µs with a 500,000 µs offset
            // becomes 1,500,000 µs.
            long timeUs = buffer.timeUs += this.streamOffsetUs;
            this.readingPositionUs = Math.max(this.readingPositionUs, timeUs);
        } else if (result == -5) {
            Format format = (Format) holder.value;
            format.getClass();
            long subsampleOffsetUs = format.subsampleOffsetUs;
            // Long.MAX_VALUE means the format has no subsample offset, so it is kept as is.
            // Otherwise the holder receives a rebuilt format with the offset shifted.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                FormatBuilder builder = format.buildUpon();
                builder.subsampleOffsetUs = subsampleOffsetUs + this.streamOffsetUs;
                holder.value = new Format(builder);
            }
        }
        return result;
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
    }

    public void onInit() {
    }

    public void onRelease() {
    }

    public void onReset() {
    }

    public void onStarted() {
    }

    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs, MediaPeriodKey periodId) {
    }

    public void onStopped() {
    }

    public final void resetPosition(long positionUs, boolean joining, boolean resetToKeyFrame) {
        // Resets the final flag and both positions to positionUs. When no key-frame reset was
        // requested, it skips the stream to the matching stream time and forces a key-frame reset
        // if skipData returns non-zero.
        this.streamIsFinal = false;
        this.lastResetPositionUs = positionUs;
        this.readingPositionUs = positionUs;
        if (!resetToKeyFrame) {
            SampleInput sampleInput = this.stream;
            sampleInput.getClass();
            if (sampleInput.skipData(positionUs - this.streamOffsetUs) != 0) {
                resetToKeyFrame = true;
            } else {
                resetToKeyFrame = false;
            }
        }
        onPositionReset(positionUs, joining, resetToKeyFrame);
    }

    public final void replaceStream(Format[] formats, SampleInput sampleInput, long startPositionUs, long offsetUs, MediaPeriodKey periodId) {
        // Throws once the stream is marked final.
        Checks.checkState(!this.streamIsFinal);
        this.stream = sampleInput;
        this.mediaPeriodId = periodId;
        // The reading position moves to the new start only when the previous stream was read to
        // its end.
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = startPositionUs;
        }
        this.streamFormats = formats;
        this.streamOffsetUs = offsetUs;
        onStreamChanged(formats, startPositionUs, offsetUs, periodId);
    }

    public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) {
    }

    public int getExtraSupport() {
        return 0;
    }

    public boolean canSkipTo(long positionUs) {
        return false;
    }
}
