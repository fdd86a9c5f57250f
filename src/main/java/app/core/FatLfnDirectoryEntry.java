/*
 * Pairs a raw 32-byte FAT directory entry with an optional long name, and reads or writes the
 * entry's fields as unsigned 16-bit values at fixed offsets. createEntry builds a fresh entry
 * stamped with the current time and copies the first 11 bytes of a header buffer into it.
 * updateTimestamps rewrites the stored date and time fields. getName prefers the long name and
 * falls back to the entry's short name.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FatLfnDirectoryEntry {

    public RawDirectoryEntry entry;
    public String name;

    public FatLfnDirectoryEntry(RawDirectoryEntry entry, String name) {
        this.entry = entry;
        this.name = name;
    }

    /**
     * Writes offsets 16 and 14 from getCreatedTime, decodes offsets 24 and 22 into the
     * last-modified value and sets it again, and decodes offset 18 with a zero time before writing
     * it back as a date only.
     */
    public static void updateTimestamps(FatLfnDirectoryEntry dirEntry) {
        RawDirectoryEntry rawDirectoryEntry = dirEntry.entry;
        long created = rawDirectoryEntry.getCreatedTime();

        rawDirectoryEntry.setUnsignedShort(16, RawDirectoryEntry.encodeDate(created));
        rawDirectoryEntry.setUnsignedShort(14, RawDirectoryEntry.encodeTime(created));

        rawDirectoryEntry.setLastModified(RawDirectoryEntry.decodeDateTime(rawDirectoryEntry.getUnsignedShort(24),
                rawDirectoryEntry.getUnsignedShort(22)));
        rawDirectoryEntry.setUnsignedShort(18, RawDirectoryEntry.encodeDate(RawDirectoryEntry.decodeDateTime(rawDirectoryEntry.getUnsignedShort(18),
                0)));
    }

    public static FatLfnDirectoryEntry createEntry(final String name,
                                                   final BufferHolder header) {
        final FatLfnDirectoryEntry lfnDirEntry = new FatLfnDirectoryEntry();
        lfnDirEntry.name = name;

        lfnDirEntry.entry = new RawDirectoryEntry();
        final RawDirectoryEntry rawDirectoryEntry = lfnDirEntry.entry;
        rawDirectoryEntry.buffer = ByteBuffer.allocate(32);

        long timestamp = System.currentTimeMillis();
        rawDirectoryEntry.setUnsignedShort(16, RawDirectoryEntry.encodeDate(timestamp));
        rawDirectoryEntry.setUnsignedShort(14, RawDirectoryEntry.encodeTime(timestamp));

        rawDirectoryEntry.setLastModified(timestamp);
        rawDirectoryEntry.setUnsignedShort(18, RawDirectoryEntry.encodeDate(timestamp));

        rawDirectoryEntry.holder = header;
        // put is relative, so it leaves the position at 11; the clear that follows only resets
        // position and limit and keeps the bytes. header.buffer must be array-backed and hold at
        // least 11 bytes.
        rawDirectoryEntry.buffer.put(header.buffer.array(), 0, 11);
        ((Buffer) rawDirectoryEntry.buffer).clear(); // Reset position to 0

        return lfnDirEntry;
    }

    public FatLfnDirectoryEntry() {
    }

    public final String getName() {
        String name = this.name;
        if (name != null) {
            return name;
        }
        return entry.getShortName().asString();
    }

    /**
     * Joins two 16-bit halves, with offset 20 as the high word and offset 26 as the low word:
     * 0x0001 and 0x0002 give 65538.
     */
    public final long getFirstCluster() {
        RawDirectoryEntry rawDirectoryEntry = entry;
        return (long) (rawDirectoryEntry.getUnsignedShort(26) | (rawDirectoryEntry.getUnsignedShort(20) << 16));
    }

    /**
     * Inverse of getFirstCluster: 65538 writes 1 to offset 20 and 2 to offset 26, and the masks
     * drop any bits above 32.
     */
    public final void setFirstCluster(long j) {
        RawDirectoryEntry rawDirectoryEntry = entry;
        rawDirectoryEntry.setUnsignedShort(20, (int) ((j >> 16) & 0xffff));
        rawDirectoryEntry.setUnsignedShort(26, (int) (j & 0xffff));
    }

    @Override
    public final String toString() {
        return "[FatLfnDirectoryEntry getName()=" + getName() + "]";
    }
}
