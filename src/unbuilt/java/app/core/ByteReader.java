/*
 * Reads unsigned bytes from a ByteSource's data up to its limit, advancing position; at the limit
 * sets eof and returns -1.
 */
package app.core;

public final class ByteReader {
    public int value;
    public int position;

    public int readByte(ByteSource source) {
        int i = this.position;
        if (i >= source.limit) {
            this.eof = true;
            return -1;
        }
        byte[] data = source.data;
        this.position = i + 1;
        return data[i] & 0xff;
    }

    public boolean hasMark;
    public boolean eof;
}
