package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

/**
 * The panel's start/stop button, once the FTP service is bound (kind 8): a running server is
 * stopped, with the service and its notification; a stopped one starts with the saved settings.
 */
public final class ServerToggleRunnable implements ServerConnectedCallback {
    public final int kind;
    public final FtpServerFragment fragment;
    public final ServerExecutor executor;
    public final Context context;

    public ServerToggleRunnable(int kind, FtpServerFragment fragment, ServerExecutor executor, Context context) {
        this.kind = kind;
        this.fragment = fragment;
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final void onConnected() {
        FtpServer server = FtpServer.getInstance();
        if (server == null || !server.allowAnonymous) {
            new ServerStartRunnable(fragment, executor, PrefsUtil.getPreferences(App.p).getString("key_ftp_svr_user", null),
                    AppSettings.getPassword(), AppSettings.getPort(), AppSettings.getRootDir()).onConnected();
            return;
        }
        try {
            RemoteFtpService service = executor.service;
            server.allowAnonymous = false;
            server.releaseActive();
            service.stopServer();
            service.stopSelf();
            if (service.resolveCurrentAddress() == null) {
                fragment.showWifiOff(false);
            } else {
                fragment.showWifiConnected(fragment.getWifiSsid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            executor.release(context);
        }
    }
}
