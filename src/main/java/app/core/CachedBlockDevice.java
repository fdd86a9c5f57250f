package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A volume's bytes on its block device: reads and writes at any byte offset, the device being
 * addressed in whole blocks; the last block read is kept for the next read inside it.
 */
public final class CachedBlockDevice implements BlockIo {
    public final BlockDevice driver;
    /** The volume's first byte on the device (the partition's start). */
    public final long start;
    private final ByteBuffer block;
    private long cachedBlock = -1;

    public CachedBlockDevice(BlockDevice driver, long start) {
        this.driver = driver;
        this.start = start;
        this.block = ByteBuffer.allocate(driver.getBlockSize());
    }

    @Override
    public synchronized void read(ByteBuffer buffer, long offset) throws IOException {
        int size = block.capacity();
        while (buffer.hasRemaining()) {
            long at = start + offset;
            long number = at / size;
            if (number != cachedBlock) {
                cachedBlock = -1;
                block.clear();
                driver.read(number * size, block);
                cachedBlock = number;
            }
            int inBlock = (int) (at % size);
            int count = Math.min(buffer.remaining(), size - inBlock);
            buffer.put(block.array(), inBlock, count);
            offset += count;
        }
    }

    @Override
    public synchronized void write(ByteBuffer buffer, long offset) throws IOException {
        int size = block.capacity();
        while (buffer.hasRemaining()) {
            long at = start + offset;
            long number = at / size;
            cachedBlock = -1;
            block.clear();
            driver.read(number * size, block);
            int inBlock = (int) (at % size);
            int count = Math.min(buffer.remaining(), size - inBlock);
            buffer.get(block.array(), inBlock, count);
            block.clear();
            driver.write(number * size, block);
            cachedBlock = number;
            offset += count;
        }
    }
}
