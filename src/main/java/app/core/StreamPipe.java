package app.core;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 * The stream a cloud upload is written to: its bytes go through the pipe to the worker thread that
 * uploads them. Closing it waits for the worker and fails when the upload did not succeed.
 */
public final class StreamPipe extends PipedOutputStream {

    public Thread worker;
    public PipedInputStream pipe;
    public volatile boolean success;

    @Override
    public void close() throws IOException {
        super.close();
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!success) {
            throw new IOException("upload failed");
        }
    }
}
