package app.core;

/**
 * Told whenever the FTP server's counts change: active is the server being switched on, passive
 * the clients connected to it.
 */
public interface FtpStatusListener {

    void onSessionCountChanged(int active, int passive);
}
