package app.core;

/** One open tunnel: the remote end it forwards to. */
public class TunnelSession {
    public final String remoteHost;
    public final int remotePort;

    public TunnelSession(String remoteHost, int remotePort) {
        this.remoteHost = remoteHost;
        this.remotePort = remotePort;
    }
}
