/*
 * Groups one track's spec, sample table and sample output. A TrueHdRechunker is created only when
 * the track's sample MIME type is audio/true-hd, and every other track holds null there. format
 * and trackIndex stay mutable and are not set by the constructor.
 */
package app.core;

public final class TrackBundle {
    public final TrackSpec sourceInfo;
    public final SampleTable sampleStream;
    public final SampleOutput sampleReader;
    public final TrueHdRechunker trueHdSampler;
    public androidx.media3.common.b format;
    public int trackIndex;

    public TrackBundle(
            TrackSpec sourceInfo,
            SampleTable sampleStream,
            SampleOutput sampleReader) {
        this.sourceInfo = sourceInfo;
        this.sampleStream = sampleStream;
        this.sampleReader = sampleReader;
        // Calling equals on the literal tolerates a null sampleMimeType, which also yields null
        // here.
        this.trueHdSampler =
                "audio/true-hd".equals(sourceInfo.format.sampleMimeType) ? new TrueHdRechunker() : null;
    }
}
