package app.core;

/**
 * A boot sector held as bytes: unsigned fields are read at offsets from start, little-endian when
 * byteOrder is 1 (as on FAT and NTFS volumes), big-endian otherwise.
 */
public abstract class BootSectorBase {
    public final byte[] data;
    public final int start;
    public final int byteOrder;

    public BootSectorBase(byte[] data, int start, int byteOrder) {
        this.data = data;
        this.start = start;
        this.byteOrder = byteOrder;
    }

    private long read(int offset, int length) {
        long value = 0;
        for (int i = 0; i < length; i++) {
            int index = byteOrder == 1 ? start + offset + length - 1 - i : start + offset + i;
            value = (value << 8) | (data[index] & 0xFF);
        }
        return value;
    }

    public final int readU8(int offset) {
        return (int) read(offset, 1);
    }

    public final int readU16(int offset) {
        return (int) read(offset, 2);
    }

    public final long readU64(int offset) {
        return read(offset, 8);
    }
}
