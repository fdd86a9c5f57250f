package app.core;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

// kind 4 (MultiModeNetworkCallback's mode 4): the FTP server service looks up its address again whenever a
// watched Wi-Fi/Ethernet network changes
public final class FtpNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final RemoteFtpService service;

    public final int kind;

    public FtpNetworkCallback(RemoteFtpService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        RemoteFtpService.startServerLater(service);
    }

    @Override
    public void onLost(Network network) {
        RemoteFtpService.startServerLater(service);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        RemoteFtpService.startServerLater(service);
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        RemoteFtpService.startServerLater(service);
    }
}
