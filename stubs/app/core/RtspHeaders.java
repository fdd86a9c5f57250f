// Stand-in for media3-exoplayer-rtsp's RtspHeaders (not served): the headers of an RTSP message, built from a TypedHolder header builder (kind 2).
package app.core;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

public final class RtspHeaders {
    public final Multimap<String, String> values;

    public RtspHeaders(TypedHolder builder) {
        this.values = ((ImmutableListMultimap.Builder<String, String>) builder.value).build();
    }

    /** The last value of the header, or null; names compare without case. */
    public String get(String name) {
        for (String key : values.keySet()) {
            if (key.equalsIgnoreCase(name)) {
                List<String> list = (List<String>) values.get(key);
                return list.isEmpty() ? null : list.get(list.size() - 1);
            }
        }
        return null;
    }
}
