package app.core;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a descriptor from a position with positioned reads, so other readers of the same
 * descriptor are not disturbed; a limit of -1 reads to the end of the file.
 */
public class DescriptorInputStream extends InputStream {
    public final ParcelFileDescriptor descriptor;
    public long position;
    public long remaining;

    public DescriptorInputStream(ParcelFileDescriptor descriptor, long position, long limit) {
        this.descriptor = descriptor;
        this.position = position;
        this.remaining = limit < 0 ? Long.MAX_VALUE : limit;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        count = (int) Math.min(count, remaining);
        try {
            int n = Os.pread(descriptor.getFileDescriptor(), buffer, offset, count, position);
            if (n <= 0) {
                return -1;
            }
            position += n;
            remaining -= n;
            return n;
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }
}
