/*
 * Holds the mutable state for reading a stream of units whose output goes to a SampleOutput. It
 * tracks the current unit's type, position and time, the sample's position, time and keyframe and
 * start flags, and two int-keyed SparseArrays of stored parameter entries. It also holds a
 * 128-byte buffer that is read through a BufferReader. The constructor leaves every flag false.
 */
package app.core;

import android.util.SparseArray;

public final class NalUnitReader {
    public int unitType;
    public int bufferLength;
    public long unitStartPosition;
    public long unitTimeUs;
    public long samplePosition;
    public long sampleTimeUs;
    public boolean sampleIsKeyframe;
    public boolean sampleStarted;
    public final SampleOutput output;
    public final boolean allowPadding;
    public final boolean allowExtension;
    public final SparseArray spsArray;
    public final SparseArray ppsArray;
    public NalUnitState currentSps;
    public NalUnitState currentPps;
    /**
     * Starts at 128 bytes and is the same array that bufferReader wraps.
     */
    public byte[] buffer;
    public final BufferReader bufferReader;
    public boolean isSeeking;
    public boolean isFlushed;

    public NalUnitReader(SampleOutput sampleOutput, boolean allowPadding, boolean allowExtension) {
        this.output = sampleOutput;
        this.allowPadding = allowPadding;
        this.allowExtension = allowExtension;
        this.spsArray = new SparseArray<>();
        this.ppsArray = new SparseArray<>();
        this.currentSps = new NalUnitState();
        this.currentPps = new NalUnitState();
        this.buffer = new byte[128];
        // Built over the same array object as buffer with both int arguments 0, so it starts with
        // nothing to read.
        this.bufferReader = new BufferReader(this.buffer, 0, 0);
        this.isSeeking = false;
        this.isFlushed = false;
        // reset the current picture parameter state
        NalUnitState pps = this.currentPps;
        pps.isComplete = false;
        pps.hasTrailingData = false;
    }
}
