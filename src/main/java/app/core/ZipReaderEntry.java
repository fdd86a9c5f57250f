/*
 * Holds one ZIP entry's header fields: name, flags, method, CRC, sizes, offset and extra data.
 * setModificationTime converts seconds into the packed DOS date and time fields using one Calendar
 * shared by all instances. clone gives each copy its own extra array.
 */
package app.core;

import java.util.Calendar;
import java.util.Date;

public final class ZipReaderEntry implements Cloneable {

    /**
     * Created lazily on first use and shared across instances. Users lock on it while reading
     * fields, since Calendar isn't thread-safe.
     */
    public static Calendar calendar;

    public final String name;
    public final int nameLength;
    public short flags;
    public int dosTime;
    public int dosDate;
    public short method;
    public int crc;
    public long compressedSize;
    public long localHeaderOffset;
    public byte[] extra;

    public ZipReaderEntry(String s, int nameLength) {
        this.flags = 0;
        this.method = -1;
        this.extra = null;
        this.nameLength = nameLength;
        // The limit matches the 16-bit name length field of a ZIP header, 65535 at most.
        if(nameLength > 65535) {
            ErrorLogger.fail(StringJoinUtils.format(nameLength, "name length is "));
            throw null;
        }
        this.name = s;
    }

    public final void setModificationTime(long time) {
        Calendar shared;
        // The class lock guards only the lazy creation; the second lock, on the calendar itself,
        // guards setting and reading its fields.
        synchronized(ZipReaderEntry.class) {
            if(ZipReaderEntry.calendar == null) {
                ZipReaderEntry.calendar = Calendar.getInstance();
            }

            shared = ZipReaderEntry.calendar;
        }
        // The calendar fields are packed into the DOS date and time fields.
        synchronized(shared) {
            // time is in seconds, hence the conversion to milliseconds.
            shared.setTime(new Date(time * 1000L));
            // DOS dates count years from 1980 and months from 1, while Calendar months start at 0.
            this.dosDate = ((shared.get(1) - 1980) << 9) | ((shared.get(2) + 1) << 5) | shared.get(5);
            // Seconds are halved because the DOS field has two-second resolution; 13:45:31 packs
            // to (13 << 11) | (45 << 5) | 15 = 28079.
            this.dosTime = (shared.get(11) << 11) | (shared.get(12) << 5) | (shared.get(13) >> 1);
        }

        this.flags = ((short)(this.flags | 8));
    }

    @Override
    public Object clone() {
        try {
            ZipReaderEntry zipEntry = (ZipReaderEntry)super.clone();
            if(this.extra != null) {
                // Copies extra so changing one copy's extra bytes doesn't affect the other. All
                // other fields are copied shallowly.
                zipEntry.extra = this.extra.clone();
            }

            return zipEntry;
        }
        catch(CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public int hashCode() {
        // Hashes by name only, so entries with the same name share a bucket.
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
