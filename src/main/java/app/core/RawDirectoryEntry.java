package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

/**
 * One 32-byte FAT directory entry: the short name at 0, attributes at 11, creation time and date
 * at 14 and 16, access date at 18, the first cluster's high half at 20, modification time and
 * date at 22 and 24, its low half at 26 and the size at 28. Dates are days, months and years since
 * 1980 in 5, 4 and 7 bits; times two-second steps, minutes and hours in 5, 6 and 5 bits.
 */
public final class RawDirectoryEntry {
    public ByteBuffer buffer;
    /** The short name. */
    public BufferHolder holder;

    public RawDirectoryEntry() {
    }

    public RawDirectoryEntry(ByteBuffer buffer) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        byte[] name = new byte[11];
        buffer.duplicate().get(name);
        this.holder = new BufferHolder(ByteBuffer.wrap(name));
    }

    public int getUnsignedShort(int offset) {
        return buffer.order(ByteOrder.LITTLE_ENDIAN).getShort(offset) & 0xffff;
    }

    public void setUnsignedShort(int offset, int value) {
        buffer.order(ByteOrder.LITTLE_ENDIAN).putShort(offset, (short) value);
    }

    public int getAttributes() {
        return buffer.get(11) & 0xff;
    }

    public long getFileSize() {
        return buffer.order(ByteOrder.LITTLE_ENDIAN).getInt(28) & 0xffffffffL;
    }

    public BufferHolder getShortName() {
        return holder;
    }

    public long getCreatedTime() {
        return decodeDateTime(getUnsignedShort(16), getUnsignedShort(14));
    }

    public long getLastModified() {
        return decodeDateTime(getUnsignedShort(24), getUnsignedShort(22));
    }

    public void setLastModified(long time) {
        setUnsignedShort(24, encodeDate(time));
        setUnsignedShort(22, encodeTime(time));
    }

    public static int encodeDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return (calendar.get(Calendar.YEAR) - 1980) << 9 | (calendar.get(Calendar.MONTH) + 1) << 5 | calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int encodeTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.HOUR_OF_DAY) << 11 | calendar.get(Calendar.MINUTE) << 5 | calendar.get(Calendar.SECOND) / 2;
    }

    public static long decodeDateTime(int date, int time) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1980 + (date >> 9), ((date >> 5) & 0xf) - 1, date & 0x1f, time >> 11, (time >> 5) & 0x3f, (time & 0x1f) * 2);
        return calendar.getTimeInMillis();
    }
}
