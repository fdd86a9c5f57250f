/*
 * Wraps an output stream and changes what close, flush and write do according to mode. Mode 0
 * swallows every IOException from the target and records it by setting the ServiceHolder's flag.
 * Mode 1 ties the stream to an FTPClient transfer and ends the session on close, and any other
 * mode closes normally and then releases a ConnectionReleaser. Callers must pick an owner type
 * that matches the mode.
 */
package app.core;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.SocketOutputStream;

public final class ConnectionOutputStream extends FilterOutputStream {
    /**
     * Fixed at construction; owner must be a ServiceHolder for 0, an FTPClient for 1, and a
     * ConnectionReleaser or null otherwise.
     */
    public final int mode;
    public final Object owner;

    /**
     * Always uses mode 0, so errors on the file stream are recorded rather than thrown.
     */
    public ConnectionOutputStream(ServiceHolder serviceHolder, FileOutputStream fileOutputStream) {
        super(fileOutputStream);
        this.mode = 0;
        this.owner = serviceHolder;
    }

    @Override
    public final void close() throws IOException {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // An IOException from the target's close is swallowed, and only the holder's flag
                // shows the failure.
                try {
                    this.out.close();
                    return;
                } catch (IOException unused) {
                    ((ServiceHolder) obj).flag = true;
                    return;
                }
            case 1:
                // For an FTPS client writing to a socket stream, the output side is shut down
                // first so the server sees the end of the data, and the stream is closed only if
                // the pending command completes.
                boolean completed = false;
                FTPClient client = (FTPClient) obj;
                if (client instanceof FtpsConnection) {
                    OutputStream outputStream = this.out;
                    if (outputStream instanceof SocketOutputStream) {
                        outputStream.flush();
                        Socket socket = socketOf((SocketOutputStream) outputStream);
                        if (socket != null) {
                            socket.shutdownOutput();
                        }
                        if (client.completePendingCommand()) {
                            super.close();
                            completed = true;
                        }
                    }
                } else {
                    // Plain FTP clients close the stream through FilterOutputStream.close, which
                    // flushes before closing.
                    super.close();
                }
                // The session is then always finished: a TrackedFtpClient is marked closing, the
                // pending command is completed unless that was done above, and logout and
                // disconnect follow. An IOException there is ignored and skips the remaining
                // steps.
                if (client != null) {
                    if (client instanceof PooledFtpClient) {
                        ((PooledFtpClient) client).closing = true;
                    }
                    try {
                        if (!completed) {
                            client.completePendingCommand();
                        }
                        client.logout();
                        client.disconnect();
                        return;
                    } catch (IOException unused2) {
                        return;
                    }
                }
                return;
            default:
                // Other modes close the stream first and then release the connection; release
                // failures are ignored.
                super.close();
                ConnectionReleaser releaser = (ConnectionReleaser) obj;
                if (releaser != null) {
                    try {
                        // lets the compiler accept the IOException handler below
                        if (false) {
                            throw (IOException) null;
                        }
                        releaser.release();
                        return;
                    } catch (IOException unused3) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override
    public void flush() throws IOException {
        switch (this.mode) {
            case 0:
                try {
                    this.out.flush();
                    return;
                } catch (IOException unused) {
                    ((ServiceHolder) this.owner).flag = true;
                    return;
                }
            default:
                super.flush();
                return;
        }
    }

    @Override
    public void write(byte[] bArr, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0:
                try {
                    this.out.write(bArr, offset, length);
                    return;
                } catch (IOException unused) {
                    ((ServiceHolder) this.owner).flag = true;
                    return;
                }
            case 1:
                // Mode 1 writes the whole range to the target at once, whereas
                // FilterOutputStream's own array write would send it byte by byte through
                // write(int).
                this.out.write(bArr, offset, length);
                return;
            default:
                // This path goes through write(int) once per byte, as FilterOutputStream does.
                super.write(bArr, offset, length);
                return;
        }
    }

    /**
     * General constructor; owner is not checked against mode, so a mismatch shows up as
     * ClassCastException on the first call that casts it.
     */
    public ConnectionOutputStream(OutputStream outputStream, Object obj, int mode) {
        super(outputStream);
        this.mode = mode;
        this.owner = obj;
    }

    @Override
    public void write(int b) throws IOException {
        switch (this.mode) {
            case 0:
                try {
                    this.out.write(b);
                    return;
                } catch (IOException unused) {
                    ((ServiceHolder) this.owner).flag = true;
                    return;
                }
            default:
                super.write(b);
                return;
        }
    }

    /** The data connection's socket, which commons-net's SocketOutputStream keeps to itself. */
    private static Socket socketOf(SocketOutputStream stream) {
        try {
            java.lang.reflect.Field field = SocketOutputStream.class.getDeclaredField("socket");
            field.setAccessible(true);
            return (Socket) field.get(stream);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
