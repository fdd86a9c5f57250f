package app.core;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;
import com.vallenix.fileexplorer.App;

import java.io.File;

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

    /**
     * The answers to jsch's questions: yes to recording a new server's key (and to making the known_hosts file), no
     * to a changed key; the password is the session's, so jsch asks for no other.
     */
    private static final class HostKeyPrompt implements UserInfo, UIKeyboardInteractive {
        public boolean promptYesNo(String message) {
            return !message.contains("HAS CHANGED");
        }

        public String getPassphrase() {
            return null;
        }

        public String getPassword() {
            return null;
        }

        public boolean promptPassword(String message) {
            return false;
        }

        public boolean promptPassphrase(String message) {
            return false;
        }

        public void showMessage(String message) {
        }

        public String[] promptKeyboardInteractive(String destination, String name, String instruction, String[] prompt, boolean[] echo) {
            return null;
        }
    }

    public final Session session;
    public final Client client;

    private SmbSession(Session session, ChannelSftp channel) {
        this.session = session;
        this.client = new Client(channel);
    }

    public static SmbSession connect(String host, String password, String user, int port) throws JSchException {
        JSch jsch = new JSch();
        // The servers' host keys are kept in the app's known_hosts: a new server's key is recorded on
        // its first connect, and a known server whose key has changed is refused.
        jsch.setKnownHosts(new File(App.appContext.getFilesDir(), "known_hosts").getPath());
        Session session = jsch.getSession(user, host, port);
        if (password != null) {
            session.setPassword(password);
        }
        session.setConfig("StrictHostKeyChecking", "ask");
        session.setUserInfo(new HostKeyPrompt());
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
