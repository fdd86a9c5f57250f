package app.core;

import java.nio.charset.StandardCharsets;

/**
 * An entry of an NTFS directory index: the file reference at 0 (record number in the low 48 bits)
 * and the file's $FILE_NAME key from 16 (flags at 72, name length at 80, UTF-16LE name at 82).
 */
public final class MftEntry extends RecordBuffer {
    /** The iterator that read it; owner.volume is the volume. */
    public final RecordIterator owner;

    public MftEntry(RecordIterator owner, byte[] data, int offset) {
        super(data, offset);
        this.owner = owner;
    }

    public long getReference(int at) {
        return readUInt64(at) & 0xffffffffffffL;
    }

    public long readLong(int at) {
        return readUInt64(at);
    }

    public long readUnsignedInt(int at) {
        return readUInt32(at);
    }

    public String getFileName() {
        return new String(data, offset + 82, readUInt8(80) * 2, StandardCharsets.UTF_16LE);
    }

    @Override
    public String toString() {
        return getFileName();
    }
}
