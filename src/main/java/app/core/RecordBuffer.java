package app.core;

/** Little-endian reads in a byte array, relative to offset (an NTFS record, attribute or index entry). */
public class RecordBuffer {
    public final byte[] data;
    public final int offset;

    public RecordBuffer(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    public final int readUInt8(int at) {
        return data[offset + at] & 0xff;
    }

    public final int readUInt16(int at) {
        return readUInt8(at) | readUInt8(at + 1) << 8;
    }

    public final long readUInt32(int at) {
        return readUInt16(at) | (long) readUInt16(at + 2) << 16;
    }

    public final long readUInt64(int at) {
        return readUInt32(at) | readUInt32(at + 4) << 32;
    }
}
