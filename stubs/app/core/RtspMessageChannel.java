// Stand-in for media3-exoplayer-rtsp's RtspMessageChannel (not served): writes RTSP messages, CRLF-separated, to the session's stream.
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class RtspMessageChannel {
    public final OutputStream output;

    public RtspMessageChannel(OutputStream output) {
        this.output = output;
    }

    public void send(List<String> lines) {
        try {
            output.write(String.join("\r\n", lines).getBytes(StandardCharsets.UTF_8));
            output.flush();
        } catch (IOException e) {
            close();
        }
    }

    public void close() {
        try {
            output.close();
        } catch (IOException ignored) {
        }
    }
}
