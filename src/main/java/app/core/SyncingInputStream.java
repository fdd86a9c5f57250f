/*
 * Input stream over a ParcelFileDescriptor that forces written data to storage with fsync before
 * the descriptor is closed.
 */
package app.core;

import android.os.ParcelFileDescriptor;
import android.system.Os;

import java.io.IOException;

public final class SyncingInputStream extends ParcelFileDescriptor.AutoCloseInputStream {
    public final ParcelFileDescriptor parcelFd;

    public SyncingInputStream(ParcelFileDescriptor pfd) {
        super(pfd);
        // getClass on a null descriptor throws a NullPointerException.
        pfd.getClass();
        this.parcelFd = pfd;
    }

    @Override
    public final void close() throws IOException {
        // A failed fsync is only printed; super.close still runs, so the descriptor is closed
        // either way.
        try {
            Os.fsync(this.getFD());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.close();
    }
}
