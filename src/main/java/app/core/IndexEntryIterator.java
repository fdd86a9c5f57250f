/*
 * Walks a chain of variable-length entries packed in a FileRecord's data buffer, starting at a
 * given offset. The size read at byte 8 of each entry moves the offset to the next entry. The walk
 * ends at the flag pattern in byte 12 or when a read runs past the buffer. The constructor already
 * reads the first entry, so hasNext can be called right away.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexEntryIterator implements Iterator {

    public final NtfsVolume volume;
    public final FileRecord fileRecord;
    public int offset;
    public MftEntry entry;

    public IndexEntryIterator(NtfsVolume volume, FileRecord fileRecord, int i) {
        this.fileRecord = fileRecord;
        this.offset = i;
        this.volume = volume;
        readNext();
    }

    public final void readNext() {
        this.entry = new MftEntry(null, this.fileRecord.data, this.offset);
        try {
            // an entry with flag 2 set and flag 1 clear ends the listing
            if ((this.entry.readUInt8(12) & 2) != 0 && (this.entry.readUInt8(12) & 1) == 0) {
                this.entry = null;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            this.entry = null;
        }
    }

    @Override
    public boolean hasNext() {
        if (this.entry == null) {
            return false;
        }
        return (this.entry.readUInt8(12) & 2) == 0 || (this.entry.readUInt8(12) & 1) != 0;
    }

    @Override
    public Object next() {
        MftEntry result = this.entry;
        if (result == null) {
            throw new NoSuchElementException();
        }
        int size = result.readUInt16(8);
        // A size of 0 would leave the offset unchanged and return the same entry forever. It is
        // therefore reported as corruption, naming the parent directory and its reference number.
        if (size <= 0) {
            throw new IllegalStateException(String.format("Index entry size is 0, filesystem is corrupt.  Parent directory: '%s', reference number '%d'", this.fileRecord.getFileName(), Long.valueOf(this.fileRecord.referenceNumber)));
        }
        // For example, an entry at offset 0 with size 88 puts the next entry at offset 88.
        this.offset = size + this.offset;
        readNext();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
