package app.core;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.ftpremote.AceRemoteFtpActivity;
import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

/**
 * What AceRemoteFtpActivity asks of the FTP service once it is bound: mode 1 switches the server on
 * with the saved settings, mode 2 switches a running server on again with them (after the port
 * changed), any other mode switches it off. adbControl tells that a computer sent the request.
 */
public final class RemoteFtpStartTask implements ServerConnectedCallback {
    public final AceRemoteFtpActivity activity;
    public final int mode;
    public final FtpServerConnector launcher;
    public final boolean adbControl;

    public RemoteFtpStartTask(AceRemoteFtpActivity activity, int mode, FtpServerConnector launcher, boolean adbControl) {
        this.activity = activity;
        this.mode = mode;
        this.launcher = launcher;
        this.adbControl = adbControl;
    }

    @Override
    public final void onConnected() {
        RemoteFtpService service = launcher.service;
        FtpServer server = FtpServer.getInstance();
        boolean running = server != null && server.allowAnonymous;
        if (running && mode != 1) {
            server.allowAnonymous = false;
            server.releaseActive();
            service.stopServer();
        }
        if (mode == 1 || mode == 2 && running) {
            ServerStartRunnable.start(service, PrefsUtil.getPreferences(App.p).getString("key_ftp_svr_user", null),
                    AppSettings.getPassword(), AppSettings.getPort(), AppSettings.getRootDir());
        } else if (mode != 2) {
            service.stopSelf();
        }
    }
}
