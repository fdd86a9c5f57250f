package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/** A USB mass-storage device read as blocks: fills dest from the given byte offset on the device. */
public interface BlockDevice {
    void read(long deviceOffset, ByteBuffer dest) throws IOException;

    void write(long deviceOffset, ByteBuffer source) throws IOException;

    /** The size of the device's blocks, in bytes. */
    int getBlockSize();
}
