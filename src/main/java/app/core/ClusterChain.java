/*
 * Reads a FAT32 cluster chain and maps byte positions in a file onto disk offsets through it, so
 * data can be read, written, grown or truncated. The first constructor follows the chain from a
 * start cluster, buffering one two-block window of the table at a time, and takes the cluster size
 * and data-area offset from the boot sector. readFromChain and writeToChain split a transfer at
 * cluster boundaries and address each piece with clusterToOffset. setLength grows the chain
 * through the table or truncates it by rewriting table entries and the free count. The second
 * constructor stores a Uri, name, size, type and modification time in the same fields.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public final class ClusterChain {
    /**
     * Holds the FileAllocationTable for a chain, or a name string for the Uri form.
     */
    public final Object fat;
    public final Object data;
    /**
     * Holds a Long[] of cluster numbers in chain order, or a type string for the Uri form.
     */
    public Serializable clusters;
    public final long clusterSize;
    public final long dataOffset;

    public ClusterChain(long cluster, BlockIo io, FileAllocationTable table, BootSector bootSector) throws IOException {
        this.fat = table;
        this.data = io;
        ArrayList arrayList = new ArrayList();
        CachedBlockDevice device = table.blockDevice;
        // The window spans two device blocks; with 512-byte blocks it is 1024 bytes and holds 256
        // four-byte entries.
        ByteBuffer allocate = ByteBuffer.allocate(device.driver.getBlockSize() * 2);
        allocate.order(ByteOrder.LITTLE_ENDIAN);
        long loadedBlock = -1;
        while (true) {
            // Each cluster is recorded before its entry is read, so the start cluster is always
            // first and the last element is the cluster whose entry ends the chain.
            arrayList.add(Long.valueOf(cluster));
            // Each FAT32 entry is four bytes, counted from the first table copy. For example,
            // cluster 5 with the table at byte 16384 is at byte 16404.
            long entryOffset = 4 * cluster + table.fatOffsets[0];
            long bufferSize = allocate.capacity();
            // The window start is aligned down to the buffer size; with 1024 bytes, entry 16404
            // lies in the window at 16384, at offset 20.
            long blockStart = (entryOffset / bufferSize) * bufferSize;
            long offsetInBlock = entryOffset % bufferSize;
            // The device is read again only when the next entry lies in another window, so
            // following consecutive clusters costs one read per window.
            if (loadedBlock != blockStart) {
                ((Buffer) allocate).clear();
                device.read(allocate, blockStart);
                loadedBlock = blockStart;
            }
            long next = allocate.getInt((int) offsetInBlock);
            // An entry pointing to itself or an end-of-chain marker ends the chain.
            if (next == cluster || next >= 268435448) {
                break;
            }
            cluster = next;
        }
        this.clusters = (Long[]) arrayList.toArray(new Long[0]);
        // Bytes per cluster; for example, 8 sectors of 512 bytes gives 4096.
        this.clusterSize = bootSector.sectorsPerCluster * bootSector.bytesPerSector;
        // The data area follows the reserved sectors and every table copy. For example, 32
        // reserved sectors and 2 tables of 1000 sectors with 512-byte sectors gives (2000 + 32) *
        // 512 = 1040384.
        this.dataOffset = (bootSector.sectorsPerFat * bootSector.fatCount * bootSector.bytesPerSector)
                + (bootSector.reservedSectors * bootSector.bytesPerSector);
    }

    public ClusterChain(Uri uri, String name, long size, String type, long modified) {
        this.data = uri;
        this.fat = name;
        this.clusterSize = size;
        this.clusters = type;
        this.dataOffset = modified;
    }

    public final long clusterToOffset(int i, long cluster) {
        // Data clusters are numbered from 2, hence the subtraction. With 4096-byte clusters and
        // dataOffset 1040384, byte 10 of cluster 3 is at 4096 + 10 + 1040384 = 1044490.
        return (cluster - 2) * this.clusterSize
                + (i + this.dataOffset);
    }

    public final void readFromChain(
            ByteBuffer byteBuffer, long position) throws IOException {
        BlockIo io = (BlockIo) this.data;
        int remaining = byteBuffer.remaining();
        long clusterSize = this.clusterSize;
        // The chain must hold enough clusters to cover position plus the remaining bytes, or
        // indexing the array throws. For example, position 5000 with 4096-byte clusters gives
        // index 1 and in-cluster offset 904.
        int index = (int) (position / clusterSize);
        long offsetInCluster = position % clusterSize;
        if (offsetInCluster != 0) {
            // The first piece runs only to the end of the current cluster: 4096 - 904 = 3192
            // bytes, or fewer if the buffer has less remaining.
            int min = Math.min(remaining, (int) (clusterSize - offsetInCluster));
            ((Buffer) byteBuffer).limit(byteBuffer.position() + min);
            io.read(byteBuffer, clusterToOffset((int) offsetInCluster, ((Long[]) this.clusters)[index].longValue()));
            remaining -= min;
            index++;
        }
        while (remaining > 0) {
            // Every later piece starts at a cluster start and is a whole cluster or the final
            // remainder.
            int chunk = (int) Math.min(clusterSize, remaining);
            ((Buffer) byteBuffer).limit(byteBuffer.position() + chunk);
            io.read(byteBuffer, clusterToOffset(0, ((Long[]) this.clusters)[index].longValue()));
            index++;
            remaining -= chunk;
        }
    }

    public final void setLength(
            long length) throws IOException {
        long clusterSize = this.clusterSize;
        // Ceiling division: a length of 5000 with 4096-byte clusters needs 2 clusters, and a
        // length of 0 needs none.
        int needed = (int) ((length + clusterSize - 1) / clusterSize);
        Long[] lArr = (Long[]) this.clusters;
        int count = lArr.length;
        if (needed == count) {
            return;
        }
        FileAllocationTable table = (FileAllocationTable) this.fat;
        if (needed > count) {
            // Growth is left entirely to the table, whose allocate returns the extended array.
            this.clusters = table.allocate((Long[]) this.clusters, needed - count);
            return;
        }
        int removed = count - needed;
        // The table-wide lock is held across reading table blocks, rewriting them and updating the
        // info sector.
        synchronized (FileAllocationTable.lock) {
            int kept = lArr.length - removed;
            CachedBlockDevice device = table.blockDevice;
            ByteBuffer allocate = ByteBuffer.allocate(device.driver.getBlockSize() * 2);
            allocate.order(ByteOrder.LITTLE_ENDIAN);
            if (kept < 0) {
                throw new IllegalStateException(
                        "trying to remove more clusters in chain than currently exist!");
            }
            long loadedBlock = -1;
            // When kept is 0 the whole chain is freed, and no end marker is written.
            if (kept > 0) {
                // Mark the new last cluster as end of chain.
                long entryOffset = (lArr[kept - 1].longValue() * 4) + table.fatOffsets[0];
                long bufferSize = allocate.capacity();
                long blockStart = (entryOffset / bufferSize) * bufferSize;
                long offsetInBlock = entryOffset % bufferSize;
                ((Buffer) allocate).clear();
                table.blockDevice.read(allocate, blockStart);
                // The new last cluster gets the end-of-chain value, and its window is written at
                // once. That window stays loaded as loadedBlock, so freed entries falling in it
                // continue from the updated bytes.
                allocate.putInt((int) offsetInBlock, 268435455);
                ((Buffer) allocate).clear();
                table.writeFatBlock(allocate, blockStart);
                loadedBlock = blockStart;
            }
            // Free the clusters that are cut off.
            for (int index = kept; index < lArr.length; index++) {
                long entryOffset = (lArr[index].longValue() * 4) + table.fatOffsets[0];
                long bufferSize = allocate.capacity();
                long blockStart = (entryOffset / bufferSize) * bufferSize;
                long offsetInBlock = entryOffset % bufferSize;
                // When the next entry lies in another window, the modified current window is
                // written out first; -1 means no window has been loaded yet.
                if (loadedBlock != blockStart) {
                    if (loadedBlock != -1) {
                        ((Buffer) allocate).clear();
                        table.writeFatBlock(allocate, loadedBlock);
                    }
                    ((Buffer) allocate).clear();
                    table.blockDevice.read(allocate, blockStart);
                }
                // A zero entry marks the cluster free.
                allocate.putInt((int) offsetInBlock, 0);
                loadedBlock = blockStart;
            }
            ((Buffer) allocate).clear();
            // Writes the last window touched. removed is at least 1 here because equal counts
            // return early, so the loop ran and loadedBlock is a real window.
            table.writeFatBlock(allocate, loadedBlock);
            // Update the free cluster count in the FS info sector.
            FsInfoSector fsInfo = table.fsInfo;
            // delta is minus the removed count, so subtracting it adds freed clusters; for
            // example, 100 free with 3 removed becomes 103.
            long delta = -removed;
            ByteBuffer byteBuffer = fsInfo.buffer;
            long freeCount = byteBuffer.getInt(488);
            // A free count of -1 means the count is unknown, so it is left as is.
            if (freeCount != -1) {
                byteBuffer.putInt(488, (int) (freeCount - delta));
            }
            FsInfoSector fsInfo2 = table.fsInfo;
            CachedBlockDevice fsInfoDevice = fsInfo2.blockDevice;
            long fsInfoOffset = fsInfo2.offset;
            ByteBuffer byteBuffer2 = fsInfo2.buffer;
            fsInfoDevice.write(byteBuffer2, fsInfoOffset);
            ((Buffer) byteBuffer2).clear();
            // The in-memory chain is shortened only after the table and info sector have been
            // written.
            this.clusters = Arrays.copyOfRange(lArr, 0, kept);
        }
    }

    public final void writeToChain(ByteBuffer byteBuffer, long position) throws IOException {
        BlockIo io = (BlockIo) this.data;
        int remaining = byteBuffer.remaining();
        long clusterSize = this.clusterSize;
        // Splits the write at cluster boundaries exactly as readFromChain splits a read; the same
        // precondition on chain length applies.
        int index = (int) (position / clusterSize);
        long offsetInCluster = position % clusterSize;
        if (offsetInCluster != 0) {
            int min = Math.min(remaining, (int) (clusterSize - offsetInCluster));
            ((Buffer) byteBuffer).limit(byteBuffer.position() + min);
            io.write(
                    byteBuffer,
                    clusterToOffset((int) offsetInCluster, ((Long[]) this.clusters)[index].longValue()));
            remaining -= min;
            index++;
        }
        while (remaining > 0) {
            int chunk = (int) Math.min(clusterSize, remaining);
            ((Buffer) byteBuffer).limit(byteBuffer.position() + chunk);
            io.write(byteBuffer, clusterToOffset(0, ((Long[]) this.clusters)[index].longValue()));
            index++;
            remaining -= chunk;
        }
    }
}
