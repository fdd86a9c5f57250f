/*
 * Returns the stream's internal buffer without copying it. The array can be longer than the bytes
 * written, so callers must pair it with size().
 */
package app.core;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {

    public ExposedByteArrayOutputStream(int size) {
        super(size);
    }

    public final byte[] getBuffer() {
        byte[] buffer = this.buf;
        buffer.getClass();
        return buffer;
    }
}
