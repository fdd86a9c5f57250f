/*
 * Holds an immutable snapshot of selected MediaFormat entries, compared by value. copyFormat reads
 * the requested keys according to each key's value type and puts copies into a builder's HashMap.
 * A snapshot wraps such a map read-only, and equals and hashCode delegate to it.
 */
package app.core;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MediaFormatSnapshot {

    /**
     * A shared empty snapshot; it equals any other snapshot with no entries.
     */
    public static final MediaFormatSnapshot EMPTY = new MediaFormatSnapshot(new HashMap<>());
    public final Map values;

    public MediaFormatSnapshot(HashMap map) {
        this.values = Collections.unmodifiableMap(map);
    }

    public static FormatValuesBuilder copyFormat(MediaFormat format, Set set) {
        FormatValuesBuilder builder = new FormatValuesBuilder(0);
        HashMap hashMap = builder.values;
        // Keys the format lacks are skipped. Codes 1 to 5 are MediaFormat's integer, long, float,
        // string and byte-buffer types. Any other type, such as the null type, adds nothing.
        for (String str : (Set<String>) set) {
            if (format.containsKey(str)) {
                int valueTypeForKey = format.getValueTypeForKey(str);
                if (valueTypeForKey != 1) {
                    if (valueTypeForKey != 2) {
                        if (valueTypeForKey != 3) {
                            if (valueTypeForKey != 4) {
                                if (valueTypeForKey == 5) {
                                    ByteBuffer byteBuffer = format.getByteBuffer(str);
                                    if (byteBuffer == null) {
                                        hashMap.put(str, null);
                                    } else {
                                        // The bytes are copied through a duplicate, so the
                                        // format's own buffer keeps its position. The flip makes
                                        // the copy readable from 0 to its length.
                                        ByteBuffer allocate = ByteBuffer.allocate(byteBuffer.remaining());
                                        allocate.put(byteBuffer.duplicate());
                                        allocate.flip();
                                        hashMap.put(str, allocate);
                                    }
                                }
                            } else {
                                hashMap.put(str, format.getString(str));
                            }
                        } else {
                            hashMap.put(str, Float.valueOf(format.getFloat(str)));
                        }
                    } else {
                        hashMap.put(str, Long.valueOf(format.getLong(str)));
                    }
                } else {
                    hashMap.put(str, Integer.valueOf(format.getInteger(str)));
                }
            }
        }
        return builder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaFormatSnapshot)) {
            return false;
        }
        // Byte-buffer values compare by their remaining bytes, so equal content gives equal
        // snapshots.
        return this.values.equals(((MediaFormatSnapshot) obj).values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }
}
