package app.core;

/** A local tunnel endpoint: its session (null until connected) and the local port it listens on. */
public interface TunnelClient {
    TunnelSession getTunnel();

    int getLocalPort();
}
