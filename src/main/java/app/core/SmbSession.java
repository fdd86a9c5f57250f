package app.core;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

/**
 * An open SFTP session (jsch) and its file channel.
 */
public final class SmbSession {
    /** The session's file client. */
    public static final class Client {
        public final ChannelSftp channel;

        Client(ChannelSftp channel) {
            this.channel = channel;
        }

        /** The folder the server opened the session in (the user's home). */
        public String printWorkingDirectory() throws SftpException {
            return channel.pwd();
        }
    }

    public final Session session;
    public final Client client;

    private SmbSession(Session session, ChannelSftp channel) {
        this.session = session;
        this.client = new Client(channel);
    }

    public static SmbSession connect(String host, String password, String user, int port) throws JSchException {
        Session session = new JSch().getSession(user, host, port);
        if (password != null) {
            session.setPassword(password);
        }
        session.setConfig("StrictHostKeyChecking", "no");
        session.connect(15000);
        ChannelSftp channel;
        try {
            channel = (ChannelSftp) session.openChannel("sftp");
            channel.connect(15000);
        } catch (JSchException | RuntimeException e) {
            session.disconnect();
            throw e;
        }
        return new SmbSession(session, channel);
    }

    public boolean isConnected() {
        return session.isConnected() && client.channel.isConnected();
    }

    public void close() {
        client.channel.disconnect();
        session.disconnect();
    }
}
