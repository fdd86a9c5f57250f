package app.core;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPSClient;

/** A pooled ftps client: until closing is set, logout keeps the session logged in for the next user of the pool. */
public class ReusableFtpClient extends FTPSClient {
    public boolean closing;

    @Override
    public boolean logout() throws IOException {
        if (closing || FtpClientPool.closed) {
            return super.logout();
        }
        return true;
    }
}
