/*
 * An FTPS client whose disconnect and logout are intercepted so the connection can be reused.
 * Unless it is marked closed or the pool is shutting down, disconnect hands the session back to
 * FtpConnectionPool, and logout reports success without contacting the server.
 */
package app.core;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPSClient;

public final class FtpsConnection extends FTPSClient {
    public String host;
    public FtpConnection session;
    public boolean closed;

    @Override
    public final void disconnect() throws IOException {
        if (closed || FtpClientPool.closed) {
            super.disconnect();
            return;
        }
        // Hand the connection back to the pool instead of dropping it.
        FtpClientPool.release(host, this.session);
    }

    @Override
    public final boolean logout() throws IOException {
        if (closed || FtpClientPool.closed) {
            return super.logout();
        }
        // Reporting success here keeps the logged-in session intact for the next borrower from the
        // pool.
        return true;
    }

    public FtpsConnection(boolean implSupport) {
        super(implSupport);
    }
}
