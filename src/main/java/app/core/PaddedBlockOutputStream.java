/*
 * Collects written bytes into blocks and hands each block to a DataCallback, marking only the
 * final one as last. Writes fill the buffer, and each time it fills, the whole buffer goes to the
 * callback and filling starts over. flush() sends a copy of a partly filled buffer. close() sends
 * what remains, possibly nothing, with the last flag set. All buffer access is guarded by one lock
 * object.
 */
package app.core;

import java.io.OutputStream;

public final class PaddedBlockOutputStream extends OutputStream {
    public final byte[] buffer;
    public int count;
    public boolean closed = false;
    public final DataCallback output;
    public final Object lock = new Object();

    public PaddedBlockOutputStream(int blockSize, DataCallback output) {
        this.output = output;
        // Leave room for 11 bytes of block padding
        this.buffer = new byte[(blockSize - 11)];
        this.count = 0;
    }

    /**
     * Sends a copy cut to count, so the callback never sees stale bytes past the data, then
     * empties the buffer.
     */
    public final void flushBlock(boolean isLast) {
        synchronized (this.lock) {
            byte[] bArr = new byte[this.count];
            System.arraycopy(this.buffer, 0, bArr, 0, this.count);
            this.output.onDataReceived(isLast, bArr);
            this.count = 0;
        }
    }

    @Override
    public final void close() {
        // Only the first close sends the last block, and only while the output is still open; with
        // nothing buffered that block is empty.
        if (!this.closed) {
            synchronized (this.lock) {
                this.closed = true;
                if (!this.output.isClosed()) {
                    flushBlock(true);
                }
            }
        }
    }

    @Override
    public final void flush() {
        if (this.count > 0) {
            flushBlock(false);
        }
    }

    @Override
    public final void write(byte[] bArr, int offset, int length) {
        // Writes after close, or after the output reports itself closed, are reported as an I/O
        // error and dropped.
        if (this.output.isClosed() || this.closed) {
            ErrorReporter.reportIoError("stream closed");
            return;
        }
        bArr.getClass();
        if (offset < 0 || length < 0 || offset + length > bArr.length) {
            NoSuchElementThrower.raise();
        } else if (length != 0) {
            synchronized (this.lock) {
                int written = 0;
                while (written < length) {
                    // Copies as much as fits on each pass. Example: blockSize 128 gives a 117-byte
                    // buffer, so 300 bytes written into an empty buffer send two full blocks and
                    // leave 66 bytes buffered.
                    int min = Math.min(this.buffer.length - this.count, length - written);
                    System.arraycopy(bArr, offset + written, this.buffer, this.count, min);
                    this.count += min;
                    written += min;
                    if (this.count == this.buffer.length) {
                        // Full blocks pass the buffer itself, not a copy, and it is refilled after
                        // the call returns, so the callback must use or copy the bytes before
                        // returning.
                        this.output.onDataReceived(false, this.buffer);
                        this.count = 0;
                    }
                }
            }
        }
    }

    @Override
    public final void write(int i) {
        write(new byte[]{(byte) i}, 0, 1);
    }
}
