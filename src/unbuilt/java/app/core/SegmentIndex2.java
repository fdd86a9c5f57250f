/*
 * Maps between playback time and segment numbers for a representation. Segments come either from
 * an explicit timeline list or from one fixed duration. Subclasses supply segment URIs and
 * getSegmentCount, where -1 means no known count. Times in the timescale are converted to
 * microseconds by multiplying by 1,000,000 and dividing by timescale. For a live stream, the first
 * usable segment moves forward with the time-shift window.
 */
package app.core;

import java.math.RoundingMode;
import java.util.List;

public abstract class SegmentIndex2 extends RepresentationFactory {
   public final List segments;
   public final long firstSegmentIndex;
   public final long segmentDuration;
   public final long availabilityStartTime;
   public final long timeShiftBufferDepth;
   public final long presentationTimeOffset;

   public SegmentIndex2(final RangedUri initialization, final long timescale,
         final long periodStartUs, final long firstSegmentIndex,
         final long segmentDuration, final List segments,
         final long availabilityStartTime, final long timeShiftBufferDepth,
         final long presentationTimeOffset) {
      super(initialization, timescale, periodStartUs);
      this.firstSegmentIndex = firstSegmentIndex;
      this.segmentDuration = segmentDuration;
      this.segments = segments;
      this.availabilityStartTime = availabilityStartTime;
      this.timeShiftBufferDepth = timeShiftBufferDepth;
      this.presentationTimeOffset = presentationTimeOffset;
   }

   public abstract RangedUri getSegmentUri(Representation representation,
         long segmentIndex);

   public abstract long getSegmentCount(long periodDurationUs);

   /**
    * When the count is known, it is returned as is. Otherwise the result is the index at the
    * shifted time minus the first available index. For example, an index of 10 at that time with a
    * first available index of 4 gives 6, narrowed through an int cast.
    */
   public final long getSegmentNumber(final long periodDurationUs, final long timeUs) {
      final long segmentCount = this.getSegmentCount(periodDurationUs);
      long segmentNumber;
      if (segmentCount != -1L) {
         segmentNumber = segmentCount;
      } else {
         final long segmentIndexAtTime = this
               .getSegmentIndexForTime((timeUs - presentationTimeOffset) + availabilityStartTime,
                     periodDurationUs);
         final long firstSegmentIndex = getFirstAvailableSegment(periodDurationUs, timeUs);
         segmentNumber = (int) (segmentIndexAtTime - firstSegmentIndex);
      }
      return segmentNumber;
   }

   /**
    * The window moves forward only when the count is unknown and timeShiftBufferDepth is not the
    * sentinel Long.MIN_VALUE + 1. In that case it takes the index at now minus
    * presentationTimeOffset minus the depth, never below firstSegmentIndex.
    */
   public final long getFirstAvailableSegment(final long periodDurationUs,
         final long nowUnixTimeUs) {
      long firstAvailableSegmentIndex;
      final long segmentCount = this.getSegmentCount(periodDurationUs);
      if (segmentCount != -1L || this.timeShiftBufferDepth == -9223372036854775807L) {
         firstAvailableSegmentIndex = this.firstSegmentIndex;
      } else {
         final long liveEdgeSegmentIndex = this
               .getSegmentIndexForTime(
                     (nowUnixTimeUs - presentationTimeOffset) - timeShiftBufferDepth,
                     periodDurationUs);
         firstAvailableSegmentIndex = Math.max(this.firstSegmentIndex, liveEdgeSegmentIndex);
      }
      return firstAvailableSegmentIndex;
   }

   /**
    * With a timeline, the duration comes from the entry at sequenceNumber minus firstSegmentIndex;
    * for example, 180000 ticks at timescale 90000 is 2,000,000 µs. With a fixed duration, the last
    * segment of a known count gets the rest of the period, and every other segment gets the fixed
    * duration.
    */
   public final long getSegmentDurationUs(final long sequenceNumber,
         final long periodDurationUs) {
      long segmentDurationUs;
      if (this.segments != null) {
         final long i = this.firstSegmentIndex;
         final List timeline = this.segments;
         final int index = (int)(sequenceNumber - i);
         final SegmentTimelineEntry element = (SegmentTimelineEntry)timeline.get(index);
         segmentDurationUs = element.duration * 1000000L / this.timescale;
      } else {
         final long segmentCount = this.getSegmentCount(periodDurationUs);
         if (segmentCount != -1L && sequenceNumber == (this.firstSegmentIndex + segmentCount) - 1L) {
            segmentDurationUs = periodDurationUs - this
                  .getSegmentTimeUs(sequenceNumber);
         } else {
            long consensus3 = this.segmentDuration;
            consensus3 = consensus3 * 1000000L;
            segmentDurationUs = (long) (consensus3 / this.timescale);
         }
      }
      return segmentDurationUs;
   }

   /**
    * A count of 0 returns firstSegmentIndex. With a timeline, an exact start-time match returns
    * that index; otherwise it returns the last segment starting before timeUs, or the first index
    * if none does. For example, starts of 0, 2 and 4 s with timeUs 3 s end with low=2 and high=1,
    * so it returns 1.
    */
   public final long getSegmentIndexForTime(final long timeUs, final long periodDurationUs) {
      long marker3 = this.getSegmentCount(periodDurationUs);
      final long i = this.firstSegmentIndex;
      if (marker3 != 0L) {
         if (this.segments != null) {
            // Binary search over the segment start times.
            long marker2 = (marker3 + i) - 1L;
            long marker0 = i;
            while (marker0 <= marker2) {
               final long marker1 = (marker2 - marker0) / 2L + marker0;
               final long time = this.getSegmentTimeUs(marker1);
               if (time < timeUs) {
                  marker0 = marker1 + 1L;
               } else if (time <= timeUs) {
                  return marker1;
               } else {
                  marker2 = marker1 - 1L;
               }
            }
            if (marker0 == i) {
               marker3 = marker0;
            } else {
               marker3 = marker2;
            }
         } else {
            // Fixed duration: for 90000 ticks at timescale 90000 (1,000,000 µs each), with timeUs
            // 2,500,000 and first index 1, this gives 3. A count of 2 caps that at the last index,
            // 2, and a count of -1 leaves it uncapped.
            long marker0 = (this.segmentDuration * 1000000L / this.timescale);
            final long marker1 = timeUs / marker0 + i;
            if (marker1 < i) {
               return i;
            } else if (marker3 == -1L) {
               marker3 = marker1;
            } else {
               final long marker2 = (i + marker3) - 1L;
               marker3 = Math.min(marker1, marker2);
            }
         }
      } else {
         marker3 = i;
      }

      return marker3;
   }

   /**
    * Timeline start times are taken relative to periodStart, while fixed segments start at their
    * offset times the segmentDuration. Both are scaled from timescale ticks to microseconds,
    * rounding down.
    */
   public final long getSegmentTimeUs(final long sequenceNumber) {
      long unscaledSegmentStartTime;
      if (this.segments != null) {
         unscaledSegmentStartTime = ((SegmentTimelineEntry) this.segments
               .get((int) (sequenceNumber - this.firstSegmentIndex))).startTime
               - this.periodStart;
      } else {
         unscaledSegmentStartTime = (sequenceNumber - this.firstSegmentIndex)
               * this.segmentDuration;
      }
      return Util.scaleLargeTimestamp(unscaledSegmentStartTime, 1000000L, this.timescale,
            RoundingMode.DOWN);
   }

   public boolean hasSegmentList() {
      return this.segments != null;
   }
}
