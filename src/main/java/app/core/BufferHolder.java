package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** The 11 bytes of a FAT short name: 8 of name and 3 of extension, padded with spaces. */
public final class BufferHolder {
    public final ByteBuffer buffer;

    public BufferHolder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /** "README  TXT" reads "README.TXT". */
    public String asString() {
        String name = new String(buffer.array(), 0, 8, StandardCharsets.US_ASCII).trim();
        String extension = new String(buffer.array(), 8, 3, StandardCharsets.US_ASCII).trim();
        return extension.isEmpty() ? name : name + "." + extension;
    }
}
