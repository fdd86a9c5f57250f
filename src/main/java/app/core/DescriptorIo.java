package app.core;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.EOFException;
import java.io.IOException;

/** Positioned reads on a file descriptor. */
public final class DescriptorIo {
    private DescriptorIo() {
    }

    public static void seek(ParcelFileDescriptor descriptor, long position) throws IOException {
        try {
            Os.lseek(descriptor.getFileDescriptor(), position, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }

    /** Reads exactly length bytes at the current position; the file ending first is an EOFException. */
    public static void readFully(ParcelFileDescriptor descriptor, byte[] buffer, int length) throws IOException {
        int done = 0;
        try {
            while (done < length) {
                int n = Os.read(descriptor.getFileDescriptor(), buffer, done, length - done);
                if (n <= 0) {
                    throw new EOFException();
                }
                done += n;
            }
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
    }
}
