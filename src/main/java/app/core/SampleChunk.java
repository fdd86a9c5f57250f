/*
 * Mutable record of one chunk's time span, sample count and buffer, linked into a tree through
 * parent and children; every field starts at zero, false or null.
 */
package app.core;

import java.util.ArrayList;

public final class SampleChunk {
    public long startTimeUs = 0;
    public long endTimeUs = 0;
    public int sampleCount = 0;
    public DataBuffer buffer;
    public int chunkIndex = 0;
    public boolean started = false;
    public boolean finished = false;
    public final ArrayList children = new ArrayList();
    public SampleChunk parent = null;
}
