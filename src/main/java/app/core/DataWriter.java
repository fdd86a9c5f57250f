package app.core;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Appends downloads' received bytes to their files; callers hold lock so writes do not interleave. */
public final class DataWriter {
    public final Object lock = new Object();

    /** Appends the first length bytes of the entry's buffer to its file; a failed write is logged and rethrown unchecked. */
    public void write(DownloadEntry entry, int length) {
        try (FileOutputStream out = new FileOutputStream(entry.path, true)) {
            out.write(entry.buffer, 0, length);
        } catch (IOException e) {
            Logger3.warn("download write failed: " + entry.path, e);
            throw new UncheckedIOException(e);
        }
    }
}
