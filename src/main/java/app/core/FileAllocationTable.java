package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * The file allocation tables of a FAT32 volume: four bytes a cluster, 0 for a free one and
 * 0x0FFFFFF8 or more for the end of a chain, kept in fatCount copies that are written alike.
 */
public final class FileAllocationTable {
    public static final Object lock = new Object();
    public final CachedBlockDevice blockDevice;
    /** The byte offset of each table copy. */
    public final long[] fatOffsets;
    public final FsInfoSector fsInfo;
    private final long clusterCount;

    public FileAllocationTable(CachedBlockDevice blockDevice, BootSector bootSector, FsInfoSector fsInfo) {
        this.blockDevice = blockDevice;
        this.fsInfo = fsInfo;
        this.fatOffsets = new long[bootSector.fatCount];
        for (int i = 0; i < fatOffsets.length; i++) {
            fatOffsets[i] = ((long) bootSector.reservedSectors + i * bootSector.sectorsPerFat) * bootSector.bytesPerSector;
        }
        this.clusterCount = bootSector.sectorsPerFat * bootSector.bytesPerSector / 4;
    }

    /** Writes a window of the table, read at offset of the first copy, into every copy. */
    public void writeFatBlock(ByteBuffer buffer, long offset) throws IOException {
        for (long copy : fatOffsets) {
            buffer.clear();
            blockDevice.write(buffer, offset - fatOffsets[0] + copy);
        }
        buffer.clear();
    }

    private int entry(long cluster) throws IOException {
        ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        blockDevice.read(value, fatOffsets[0] + 4 * cluster);
        return value.getInt(0) & 0x0fffffff;
    }

    private void setEntry(long cluster, int next) throws IOException {
        ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        value.putInt(0, next);
        writeFatBlock(value, fatOffsets[0] + 4 * cluster);
    }

    /** Links count free clusters to the end of the chain and gives the longer chain; the info sector's free count drops. */
    public Long[] allocate(Long[] chain, int count) throws IOException {
        synchronized (lock) {
            Long[] longer = Arrays.copyOf(chain, chain.length + count);
            int found = 0;
            for (long cluster = 2; cluster < clusterCount && found < count; cluster++) {
                if (entry(cluster) == 0) {
                    longer[chain.length + found++] = cluster;
                }
            }
            if (found < count) {
                throw new IOException("No space left on the volume");
            }
            for (int i = 0; i < longer.length; i++) {
                if (i >= chain.length - 1) {
                    setEntry(longer[i], i + 1 < longer.length ? longer[i + 1].intValue() : 0x0fffffff);
                }
            }
            long free = fsInfo.buffer.getInt(488);
            if (free != -1) {
                fsInfo.buffer.putInt(488, (int) (free - count));
                fsInfo.blockDevice.write(fsInfo.buffer, fsInfo.offset);
                fsInfo.buffer.clear();
            }
            return longer;
        }
    }
}
