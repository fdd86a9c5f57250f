// Stand-in for media3-exoplayer-rtsp's RtspMessageUtil (not served): an RTSP request as the lines sent on the wire.
package app.core;

import com.google.common.collect.ImmutableList;

public final class RtspMessageUtil {
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE",
            "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    public static String toMethodString(int method) {
        return METHODS[method];
    }

    /** Request line, one line per header, an empty line, then the body. */
    public static ImmutableList<String> serializeRequest(RtspRequest request) {
        ImmutableList.Builder<String> lines = ImmutableList.builder();
        lines.add(toMethodString(request.method) + " " + request.uri + " RTSP/1.0");
        for (java.util.Map.Entry<String, String> header : request.headers.values.entries()) {
            lines.add(header.getKey() + ": " + header.getValue());
        }
        lines.add("");
        lines.add(request.messageBody);
        return lines.build();
    }
}
