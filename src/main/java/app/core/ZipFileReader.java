package app.core;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipException;

/**
 * A zip archive read through a file descriptor: the central directory is read once into entries
 * by name; entry data is read through the descriptor (headerBuffer holds a local file header).
 */
public class ZipFileReader {
    public final Object descriptor;
    public final Object path;
    public final Object headerBuffer = new byte[30];
    public final LinkedHashMap<String, ZipReaderEntry> entries = new LinkedHashMap<>();

    public ZipFileReader(ParcelFileDescriptor descriptor, String path) throws IOException {
        this.descriptor = descriptor;
        this.path = path;
        readCentralDirectory(descriptor);
    }

    public Map<String, ZipReaderEntry> getEntries() {
        return entries;
    }

    /** The little-endian 32-bit value at offset. */
    public static int readInt(int offset, byte[] bytes) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8
                | (bytes[offset + 2] & 0xFF) << 16 | (bytes[offset + 3] & 0xFF) << 24;
    }

    /** The unsigned little-endian 16-bit value at offset. */
    public static int readShort(int offset, byte[] bytes) {
        return (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8;
    }

    private void readCentralDirectory(ParcelFileDescriptor descriptor) throws IOException {
        long length = descriptor.getStatSize();
        // The end record is 22 bytes, followed by a comment of at most 65535 bytes.
        int tailLength = (int) Math.min(length, 65557L);
        byte[] tail = read(descriptor, length - tailLength, tailLength);
        int end = -1;
        for (int i = tailLength - 22; i >= 0; i--) {
            if (readInt(i, tail) == 0x06054b50) {
                end = i;
                break;
            }
        }
        if (end < 0) {
            throw new ZipException("End Of Central Directory signature not found: " + path);
        }
        int count = readShort(end + 10, tail);
        long size = readInt(end + 12, tail) & 0xFFFFFFFFL;
        long offset = readInt(end + 16, tail) & 0xFFFFFFFFL;
        byte[] directory = read(descriptor, offset, (int) size);
        int p = 0;
        for (int n = 0; n < count; n++) {
            if (p + 46 > directory.length || readInt(p, directory) != 0x02014b50) {
                throw new ZipException("Bad central directory entry " + n + ": " + path);
            }
            int nameLength = readShort(p + 28, directory);
            ZipReaderEntry entry = new ZipReaderEntry(new String(directory, p + 46, nameLength, StandardCharsets.UTF_8), nameLength);
            entry.flags = (short) readShort(p + 8, directory);
            entry.method = (short) readShort(p + 10, directory);
            entry.dosTime = readShort(p + 12, directory);
            entry.dosDate = readShort(p + 14, directory);
            entry.crc = readInt(p + 16, directory);
            entry.compressedSize = readInt(p + 20, directory) & 0xFFFFFFFFL;
            entry.localHeaderOffset = readInt(p + 42, directory) & 0xFFFFFFFFL;
            entries.put(entry.name, entry);
            p += 46 + nameLength + readShort(p + 30, directory) + readShort(p + 32, directory);
        }
    }

    private static byte[] read(ParcelFileDescriptor descriptor, long position, int length) throws IOException {
        byte[] buffer = new byte[length];
        int done = 0;
        try {
            while (done < length) {
                int n = Os.pread(descriptor.getFileDescriptor(), buffer, done, length - done, position + done);
                if (n <= 0) {
                    throw new ZipException("Unexpected end of file");
                }
                done += n;
            }
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
        return buffer;
    }
}
