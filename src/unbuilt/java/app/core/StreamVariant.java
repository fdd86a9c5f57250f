/*
 * Abstract media representation holding its format, an immutable copy of its segments, inband
 * event streams, a factory-built index and a duration; subclasses supply the id, index and segment
 * base.
 */
package app.core;

import com.google.common.collect.ImmutableList;

import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

public abstract class StreamVariant {
    public final androidx.media3.common.b format;
    public final ImmutableList segments;
    public final List inbandEventStreams;
    public final long durationUs;
    public final UriRange index;

    public abstract UriRange getIndex();

    public abstract String getId();

    public abstract SegmentInfo getSegmentBase();

    public StreamVariant(androidx.media3.common.b format, List segments, RepresentationFactory factory, List inbandEvents) {
        // An empty segment list is rejected before any field is set.
        ToastUtils.checkArgument(!segments.isEmpty());
        this.format = format;
        this.segments = ImmutableList.copyOf(segments);
        // A null list becomes the shared empty list; otherwise a read-only view is kept, not a
        // copy.
        this.inbandEventStreams = inbandEvents == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(inbandEvents);
        // createIndex receives this before durationUs is assigned, so durationUs still reads 0
        // there.
        this.index = factory.createIndex(this);
        long startOffset = factory.startOffset;
        long durationSeconds = factory.timescale;
        String tag = ResourceStrings.TAG;
        this.durationUs = ResourceStrings.scaleLongToLong(startOffset, 1000000L, durationSeconds, RoundingMode.DOWN);
    }

}
