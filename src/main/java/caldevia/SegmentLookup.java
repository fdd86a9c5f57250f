package caldevia;

/**
 * The segments of a media stream: their numbers, start times and durations in microseconds, and the
 * range each one is read from. periodDuration is the length of the whole period.
 */
public interface SegmentLookup {
    long segmentIndexAt(long time, long periodDuration);

    long segmentStartTime(long index);

    long segmentDuration(long index, long periodDuration);

    SegmentRange segmentUri(long index);

    long firstSegmentIndex();

    long firstAvailableSegmentIndex(long periodDuration, long now);

    long segmentCount(long periodDuration);

    long availableSegmentCount(long periodDuration, long now);

    long nextSegmentAvailableTime(long periodDuration, long now);

    boolean isExplicitIndex();
}
