package app.core;

import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;

/**
 * A time-ordered store of subtitle cues that answers which cues show at a time and where the next
 * and previous cue changes are. Times are in microseconds.
 */
public interface CueSource {
    /** Adds a cue; true when it is the one showing at time j. */
    boolean addCue(CuesWithTiming cue, long j);

    /** The cues showing at time j, or an empty list. */
    ImmutableList getCues(long j);

    /** Drops cues that can no longer show at or after time j. */
    void removeCuesBefore(long j);

    /** The latest cue start or end not after j. */
    long getFloorTime(long j);

    /** The next cue start or end after j. */
    long getCeilingTime(long j);

    void clear();
}
