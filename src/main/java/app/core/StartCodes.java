package app.core;

/** Reads MPEG start codes: the four bytes at a position as one big-endian int (0x000001BA is 442). */
public final class StartCodes {
    private StartCodes() {
    }

    public static int peek(int position, byte[] data) {
        return (data[position] & 0xFF) << 24
                | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8
                | (data[position + 3] & 0xFF);
    }
}
