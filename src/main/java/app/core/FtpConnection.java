package app.core;

import org.apache.commons.net.ftp.FTPClient;

/** A pooled FTP connection: its client. */
public final class FtpConnection {
    public FTPClient client;

    public FtpConnection(FTPClient client) {
        this.client = client;
    }
}
