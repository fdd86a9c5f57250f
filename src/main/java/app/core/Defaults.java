package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A download's bytes as MEGA streams them: each chunk the transfer delivers (offer) is read in
 * turn; the stream ends when the transfer finishes (end), failing if the transfer failed.
 */
public final class Defaults extends InputStream {
    private static final byte[] END = new byte[0];
    private final LinkedBlockingQueue<byte[]> chunks = new LinkedBlockingQueue<>();
    private byte[] chunk;
    private int position;
    private volatile boolean failed;

    public void offer(byte[] data) {
        chunks.add(data.clone());
    }

    public void end(boolean ok) {
        failed = !ok;
        chunks.add(END);
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            while (chunk == null || position == chunk.length) {
                if (chunk == END) {
                    if (failed) {
                        throw new IOException("MEGA download failed");
                    }
                    return -1;
                }
                chunk = chunks.take();
                position = 0;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        int n = Math.min(length, chunk.length - position);
        System.arraycopy(chunk, position, buffer, offset, n);
        position += n;
        return n;
    }
}
