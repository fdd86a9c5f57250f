package app.core;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Walks the entries of an NTFS directory (the record held by index): those of its $INDEX_ROOT and
 * of each INDX block of its $INDEX_ALLOCATION. current is the entry at hand, wrapped as a
 * MultiRoleHolder (type 25) of the volume's holder; null past the end.
 */
public final class RecordIterator {
    public final DynamicHolder holder;
    public final NtfsVolume volume;
    private final ArrayList<MftEntry> entries = new ArrayList<>();
    private int next;
    public Object current;

    public RecordIterator(DynamicHolder holder, MoveCallback index) throws IOException {
        this.holder = holder;
        this.volume = (NtfsVolume) holder.primary;
        FileRecord directory = (FileRecord) index.owner;
        RecordAttribute root = directory.findAttribute(0x90);
        if (root instanceof ResidentAttribute) {
            int value = root.offset + ((ResidentAttribute) root).getValueOffset();
            int blockSize = (int) new RecordBuffer(directory.data, value).readUInt32(8);
            readEntries(directory.data, value + 16);
            RecordAttribute allocation = directory.findAttribute(0xa0);
            if (allocation != null && !allocation.isResident() && blockSize > 0) {
                long size = allocation.getDataSize();
                for (long at = 0; at + blockSize <= size; at += blockSize) {
                    byte[] block = new byte[blockSize];
                    volume.getMftStream().readNonResident(allocation, at, block, blockSize);
                    // blocks not in use need not carry a valid header
                    if (block[0] == 'I' && block[1] == 'N' && block[2] == 'D' && block[3] == 'X') {
                        MftStream.applyFixups(block, volume.bootSector.bytesPerSector);
                        readEntries(block, 0x18);
                    }
                }
            }
        }
        advance();
    }

    /** Reads the entries after an index header (entries offset at 0, size in use at 4); the last entry has flag 2. */
    private void readEntries(byte[] data, int headerOffset) {
        RecordBuffer header = new RecordBuffer(data, headerOffset);
        int at = headerOffset + (int) header.readUInt32(0);
        int end = headerOffset + (int) header.readUInt32(4);
        while (at + 16 <= end && at + 16 <= data.length) {
            MftEntry entry = new MftEntry(this, data, at);
            int length = entry.readUInt16(8);
            if ((entry.readUInt32(12) & 2) != 0 || length == 0) {
                return;
            }
            entries.add(entry);
            at += length;
        }
    }

    public boolean hasNext() {
        return current != null;
    }

    public void advance() {
        current = next < entries.size() ? new MultiRoleHolder(holder, entries.get(next++)) : null;
    }
}
