/*
 * Callback run once the FTP connector reports a connection. It writes the chosen root into the
 * running FtpServer instance without a trailing slash, then opens the connector's file browser
 * from the settings fragment's activity. FtpRootConfirmListener creates it, and its owner chain
 * leads back to that fragment.
 */
package com.vallenix.fileexplorer.feature.activity;

import app.core.ServerConnectedCallback;
import app.core.FtpServerConnector;
import app.core.FtpServer;

public final class FtpConnectListener implements ServerConnectedCallback {
    public final FtpRootConfirmListener owner;
    public final FtpServerConnector ftpManager;
    public final String rootPath;

    public FtpConnectListener(FtpRootConfirmListener owner, FtpServerConnector ftpManager, String rootPath) {
        this.owner = owner;
        this.ftpManager = ftpManager;
        this.rootPath = rootPath;
    }

    @Override
    public final void onConnected() {
        try {
            // Store the chosen root on the running server, without the trailing slash
            if (FtpServer.getInstance() != null) {
                FtpServer server = FtpServer.getInstance();
                // A root of "/" ends up as an empty string, and "/sdcard/" becomes "/sdcard".
                if (rootPath.equals("/")) {
                    server.rootDir = "";
                }
                if (rootPath.endsWith("/")) {
                    server.rootDir = rootPath.substring(0, rootPath.length() - 1);
                } else {
                    server.rootDir = rootPath;
                }
            }
            AceFtpSettingActivity.FtpSettingFragment sf = owner.owner.settings;
            ftpManager.openFileBrowser(sf.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
