package app.core;

/**
 * The $STANDARD_INFORMATION attribute (type 0x10) of an NTFS file record: a resident value whose
 * offset (from the attribute) is stored at 20; in it the times (creation, modification, record
 * change, access) from 0 and the file attribute flags (read-only 1, hidden 2 ...) at 32.
 */
public final class StandardInfoRecord extends RecordBuffer {
    /** 100 ns steps from 1601-01-01 to 1970-01-01. */
    private static final long EPOCH_DIFFERENCE = 116444736000000000L;

    public StandardInfoRecord(byte[] data, int offset) {
        super(data, offset);
    }

    public long getFlags() {
        return readUInt32(readUInt16(20) + 32);
    }

    public long getFlagBits() {
        return getFlags();
    }

    /** The NTFS time at at (100 ns steps since 1601), in milliseconds since 1970. */
    public long readTime(int at) {
        return (readUInt64(at) - EPOCH_DIFFERENCE) / 10000L;
    }
}
