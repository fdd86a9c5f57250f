package app.core;

/**
 * An attribute of an NTFS file record: type at 0, length at 4, non-resident flag at 8; a
 * non-resident one keeps its data runs at the offset stored at 32 and its real size at 48.
 */
public class RecordAttribute extends RecordBuffer {
    public RecordAttribute(byte[] data, int offset) {
        super(data, offset);
    }

    public final long getType() {
        return readUInt32(0);
    }

    public final long getLength() {
        return readUInt32(4);
    }

    public final boolean isResident() {
        return readUInt8(8) == 0;
    }

    /** The size of the attribute's value. */
    public long getDataSize() {
        return readUInt64(48);
    }

    /** The attribute's name (length in characters at 9, UTF-16LE name at the offset stored at 10), null when unnamed. */
    public final String getName() {
        int length = readUInt8(9);
        return length == 0 ? null : new String(data, offset + readUInt16(10), length * 2, java.nio.charset.StandardCharsets.UTF_16LE);
    }
}
