package app.core;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.Session;

/** A pooled SFTP connection: its session and open channel. */
public final class SftpConnection {
    public Session session;
    public Channel channel;

    public SftpConnection(Session session, Channel channel) {
        this.session = session;
        this.channel = channel;
    }
}
