package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

/**
 * Switches the FTP server on with the given login, port and root folder, once the FTP service is
 * bound: the server listens on the port, the service's notification follows its clients, and the
 * panel shows the address to enter on a computer.
 */
public final class ServerStartRunnable implements ServerConnectedCallback {
    public final FtpServerFragment fragment;
    public final ServerExecutor executor;
    public final String username;
    public final String password;
    public final int port;
    public final String rootDir;

    public ServerStartRunnable(FtpServerFragment fragment, ServerExecutor executor, String username, String password, int port, String rootDir) {
        this.fragment = fragment;
        this.executor = executor;
        this.username = username;
        this.password = password;
        this.port = port;
        this.rootDir = rootDir;
    }

    /** Switches the server on in the bound service with the login, port and root folder; the server. */
    public static FtpServer start(final RemoteFtpService service, String username, String password, int port, String rootDir) {
        FtpServer server = FtpServer.getInstance();
        if (server == null) {
            server = new FtpServer(port, username, password, rootDir);
            FtpServer.ftpServer = server;
        } else {
            server.setInfo(port, username, password, rootDir);
        }
        final FtpServer running = server;
        server.inetAddress = service.resolveAddressWithRetry();
        server.listener = (active, passive) -> service.handler.post(() -> service.updateNotification(0, service.describeServer(running)));
        if (!server.allowAnonymous) {
            server.allowAnonymous = true;
            FtpServer.enabled = true;
            server.acquireActive();
        }
        service.updateNotification(0, service.describeServer(server));
        return server;
    }

    @Override
    public final void onConnected() {
        Context context = (Context) fragment.context;
        try {
            FtpServer server = start(executor.service, username, password, port, rootDir);
            if (server.inetAddress == null) {
                fragment.showWifiOff(true);
            } else {
                fragment.showServerAddress(server, port);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FtpServer server = FtpServer.getInstance();
            fragment.showWifiOff(server != null && server.allowAnonymous);
        } finally {
            executor.release(context);
        }
    }
}
