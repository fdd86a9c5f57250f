/*
 * Contract for a selection of formats from one track group in media playback: callers enable it,
 * pass playback state and speed, call updateSelectedTrack with buffer positions and the chunk
 * queue, then read back the chosen format and index. Formats are addressed either by rank within
 * the selection or by index in the group.
 */
package app.core;

import java.util.List;

public interface MediaTrackSelection {

    void enable();

    default void onEnabled() {}

    default void onDisabled() {}

    void onPlaybackStateChanged(boolean playWhenReady);

    void setPlaybackSpeed(float speed);

    void maybeThrowError();

    void updateSelectedTrack(
            long playbackPositionUs,
            long bufferedDurationUs,
            long availableDurationUs,
            List queue,
            ug4[] mediaChunkIterators);

    int evaluateQueueSize(long playbackPositionUs, List queue);

    /**
     * By default a load in progress is never cancelled.
     */
    default boolean shouldCancelLoad(long playbackPositionUs, ht0 loadingChunk, List queue) {
        return false;
    }

    df7 getTrackGroup();

    int length();

    androidx.media3.common.b getFormat(int rank);

    int getIndexInTrackGroup(int rank);

    int indexOf(androidx.media3.common.b format);

    int indexOf(int indexInTrackGroup);

    int getSelectedIndex();

    androidx.media3.common.b getSelectedFormat();

    int getSelectionReason();

    Object getSelectionData();

    int getSelectionFlags();

    boolean isLoadable(int index, long nowMs);

    boolean isBlacklisted(int index, long nowMs);
}
