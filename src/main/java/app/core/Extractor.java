/*
 * Contract for a media container extractor. sniff tests whether the input matches, init supplies
 * the output, read consumes input, seek repositions and release frees resources. Sniff failure
 * details default to an empty list.
 */
package app.core;

import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

import java.io.EOFException;

public interface Extractor {
    default ImmutableList getSniffFailureDetails() {
        return ImmutableList.of();
    }

    void init(ViewportCallback output);

    int read(androidx.media3.extractor.ExtractorInput input, SizeHolder seekPosition) throws ParserException, EOFException;

    void release();

    void seek(long position, long timeUs);

    boolean sniff(androidx.media3.extractor.ExtractorInput input) throws EOFException;
}
