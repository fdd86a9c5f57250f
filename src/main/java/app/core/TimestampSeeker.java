package app.core;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Finds where a target time lies relative to the frames at the input's current position, for a
 * binary search over a stream (media3's BinarySearchSeeker.TimestampSeeker, which is not public).
 */
public interface TimestampSeeker {
    BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;
}
