package app.core;

// Told when the FTP server service is bound
public interface ServerConnectedCallback {
    void onConnected();
}
