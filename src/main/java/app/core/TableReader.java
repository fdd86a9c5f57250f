package app.core;

import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.media3.common.util.ParsableBitArray;

/**
 * A program map table reader of a transport stream, registered for one pid when the program
 * association table names it: its extractor, a scratch bit reader, the streams found and their
 * track ids.
 */
public final class TableReader {
    public StreamExtractor owner;
    public ParsableBitArray bits;
    public SparseArray streams;
    public SparseIntArray trackIds;
    public int pid;
}
