package app.core;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Finds, from the input's position, where a target time lies in a stream being binary-searched
 * (media3's BinarySearchSeeker.TimestampSeeker, which is protected).
 */
public interface Seekable {

    BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimeUs) throws IOException;
}
