package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the little-endian values of a UMD book stream and counts the bytes consumed, so a parser
 * can tell where each record starts. Values are read from input as they come; nothing is buffered
 * here beyond the requested bytes.
 */
public final class BinaryReader {
    public final InputStream input;
    public int position;

    public BinaryReader(InputStream input) {
        this.input = input;
    }

    /** Bytes consumed so far, including skipped ones. */
    public int getPosition() {
        return position;
    }

    public byte readByte() throws IOException {
        int b = input.read();
        if (b < 0) {
            throw new EOFException();
        }
        position++;
        return (byte) b;
    }

    /** Reads exactly count bytes; a stream that ends first throws EOFException. */
    public byte[] readBytes(int count) throws IOException {
        byte[] bytes = new byte[count];
        int done = 0;
        while (done < count) {
            int read = input.read(bytes, done, count - done);
            if (read < 0) {
                throw new EOFException();
            }
            done += read;
        }
        position += count;
        return bytes;
    }

    /** Two bytes, low byte first: 0x34 0x12 gives 0x1234. */
    public short readShort() throws IOException {
        byte[] b = readBytes(2);
        return (short) ((b[0] & 0xFF) | ((b[1] & 0xFF) << 8));
    }

    /** Four bytes, low byte first. */
    public int readInt() throws IOException {
        byte[] b = readBytes(4);
        return (b[0] & 0xFF) | ((b[1] & 0xFF) << 8) | ((b[2] & 0xFF) << 16) | ((b[3] & 0xFF) << 24);
    }

    /** Skips count bytes, reading through them when the stream skips fewer. */
    public void skip(int count) throws IOException {
        int left = count;
        while (left > 0) {
            long skipped = input.skip(left);
            if (skipped <= 0) {
                if (input.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            left -= (int) skipped;
        }
        position += count;
    }
}
