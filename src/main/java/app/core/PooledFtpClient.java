package app.core;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

/** A pooled ftp client: until closing is set, logout keeps the session logged in for the next user of the pool. */
public class PooledFtpClient extends FTPClient {
    public boolean closing;

    @Override
    public boolean logout() throws IOException {
        if (closing || FtpClientPool.closed) {
            return super.logout();
        }
        return true;
    }
}
