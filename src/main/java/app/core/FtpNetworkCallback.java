package app.core;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

// kind 4: the FTP server service re-resolves its address whenever a watched Wi-Fi/Ethernet network changes
public final class FtpNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final RemoteFtpService service;

    public final int kind;

    public FtpNetworkCallback(RemoteFtpService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    private void refresh() {
        // Callbacks arrive on a connectivity thread; the service works on its main-thread handler
        service.handler.post(() -> {
            if (!RemoteFtpService.stopped) {
                service.resolveAddressWithRetry();
            }
        });
    }

    @Override
    public void onAvailable(Network network) {
        refresh();
    }

    @Override
    public void onLost(Network network) {
        refresh();
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        refresh();
    }
}
