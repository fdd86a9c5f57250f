/*
 * Follows one frame of a start-code delimited video stream, reads its frame-type bits across data
 * chunks and writes its sample metadata to a TrackOutput.
 */
package app.core;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.TrackOutput;

public final class VideoFrameTracker {
    public final TrackOutput output;
    public boolean hasStartCode;
    public int nalType;
    public int scanOffset;
    public long pendingTimestamp;
    public long previousTimestamp;
    public boolean keyFrame;
    public boolean searchingStart;

    public VideoFrameTracker(TrackOutput output) {
        this.output = output;
    }

    public final void scanStartCode(int startCodeOffset, int dataOffset, byte[] data) {
        // The byte after the start code may lie in a later chunk, so scanOffset adds up the
        // lengths already passed. Top two bits zero mean a key frame: 0x3F gives 0, while 0x50
        // gives 1.
        if (this.searchingStart) {
            int remaining = dataOffset - startCodeOffset;
            int checkIdx = startCodeOffset + 1 - this.scanOffset;
            if (checkIdx < dataOffset) {
                this.keyFrame = (data[checkIdx] & 0xC0) >> 6 == 0;
                this.searchingStart = false;
            } else {
                this.scanOffset += remaining;
            }
        }
    }

    public final void commitSample(long timestamp, int additionalOffset, boolean isMarker) {
        Assertions.checkState(this.pendingTimestamp != -9223372036854775807L);
        // Written only for type 182 at a marker with a start code seen. Flag 1 marks key frames,
        // and the third argument is timestamp minus previousTimestamp.
        if (this.nalType == 182 && isMarker && this.hasStartCode) {
            this.output.sampleMetadata(this.pendingTimestamp, this.keyFrame ? 1 : 0, (int) (timestamp - this.previousTimestamp), additionalOffset, null);
        }
        if (this.nalType != 179) {
            this.previousTimestamp = timestamp;
        }
    }
}
