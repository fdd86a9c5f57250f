/*
 * Seek map built from per-track cue points. The constructor takes one track's list out of a
 * SparseArray and turns it into parallel size, offset, duration and time arrays held in a
 * CueSeekTable, which getSeekPoints queries. When that track has no cue points there is no table,
 * isSeekable returns false, and every seek resolves to the start point.
 */
package app.core;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

public final class CuePointSeekMap implements SeekMap {
    public final SparseArray cuePoints;
    public final long durationUs;
    public final CueSeekTable seekTable;
    public final int periodIndex;

    public CuePointSeekMap(SparseArray allCuePoints, long trackLengthUs, int trackIndex, long trackOffsetUs, long trackDurationUs) {
        this.cuePoints = allCuePoints;
        this.durationUs = trackLengthUs;
        this.periodIndex = trackIndex;
        // Null when the SparseArray has no list for this track index.
        List trackCuePoints = (List) allCuePoints.get(trackIndex);
        CueSeekTable trackSeekTable;
        if (trackCuePoints == null || trackCuePoints.isEmpty()) {
            trackSeekTable = null;
        } else {
            int cueCount = trackCuePoints.size();
            int[] sizes = new int[cueCount];
            long[] offsets = new long[cueCount];
            long[] durationsUs = new long[cueCount];
            long[] timesUs = new long[cueCount];
            for (int j = 0; j < cueCount; j++) {
                CuePoint cue = (CuePoint) trackCuePoints.get(j);
                timesUs[j] = cue.timeUs;
                offsets[j] = cue.position;
            }
            // Every cue except the last gets its size and duration from the gap to the next cue.
            // For example, offsets 100, 400 and 900 give sizes 300 and 500.
            for (int j = 0; j < cueCount - 1; j++) {
                sizes[j] = (int) (offsets[j + 1] - offsets[j]);
                durationsUs[j] = timesUs[j + 1] - timesUs[j];
            }
            int lastIndex = cueCount - 1;
            // Walks back past trailing cues timed at or beyond the track length. The loop stops at
            // index 0, so the first cue is always kept.
            while (lastIndex > 0 && timesUs[lastIndex] >= trackLengthUs) {
                lastIndex--;
            }
            // The last kept cue's size and duration replace the gap-based values and run to the
            // track's end. For example, with times 0, 2,000,000 and 5,000,000 and a length of
            // 4,000,000, index 1 stays last and gets duration 2,000,000.
            sizes[lastIndex] = (int) ((trackOffsetUs + trackDurationUs) - offsets[lastIndex]);
            durationsUs[lastIndex] = trackLengthUs - timesUs[lastIndex];
            if (lastIndex < cueCount - 1) {
                Logger3.warn("Discarding trailing cue points with timestamps greater than total duration.");
                // All four arrays are cut to the same length, so they stay parallel.
                sizes = Arrays.copyOf(sizes, lastIndex + 1);
                offsets = Arrays.copyOf(offsets, lastIndex + 1);
                durationsUs = Arrays.copyOf(durationsUs, lastIndex + 1);
                timesUs = Arrays.copyOf(timesUs, lastIndex + 1);
            }
            trackSeekTable = new CueSeekTable(sizes, offsets, durationsUs, timesUs);
        }
        this.seekTable = trackSeekTable;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        CueSeekTable trackSeekTable = this.seekTable;
        if (trackSeekTable != null) {
            return trackSeekTable.getSeekPoints(timeUs);
        }
        SeekPoint start = SeekPoint.START;
        return new SeekPoints(start, start);
    }

    @Override
    public final boolean isSeekable() {
        List trackCuePoints = (List) this.cuePoints.get(this.periodIndex);
        return (trackCuePoints == null || trackCuePoints.isEmpty()) ? false : true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
