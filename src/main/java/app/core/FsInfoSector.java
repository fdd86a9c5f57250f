package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The FS info sector of a FAT32 volume: its free cluster count at 488 and the next free cluster hint at 492. */
public final class FsInfoSector {
    public final CachedBlockDevice blockDevice;
    public final long offset;
    public final ByteBuffer buffer;

    public FsInfoSector(CachedBlockDevice blockDevice, long offset) throws IOException {
        this.blockDevice = blockDevice;
        this.offset = offset;
        this.buffer = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        blockDevice.read(buffer, offset);
        buffer.clear();
    }
}
