package app.core;

import java.io.IOException;
import java.io.PipedOutputStream;

/**
 * The stream a drive upload is written to: its bytes reach the upload thread through the session's
 * pipe. Closing it waits for the thread and fails when the upload did not succeed.
 */
public final class UploadStream extends PipedOutputStream {
    public Thread thread;
    public UploadSession session;
    public volatile boolean succeeded;

    @Override
    public void close() throws IOException {
        super.close();
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!succeeded) {
            throw new IOException("upload failed");
        }
    }
}
