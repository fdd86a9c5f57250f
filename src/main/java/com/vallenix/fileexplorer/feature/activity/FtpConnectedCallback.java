/*
 * Called through ServerConnectedCallback.onConnected, it starts the FTP server through the
 * connector, using the settings fragment's activity. Any exception during the start is caught and
 * only printed, so the settings screen keeps running.
 */
package com.vallenix.fileexplorer.feature.activity;

import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

import app.core.AppSettings;
import app.core.FtpServerConnector;
import app.core.FtpServer;
import app.core.ServerConnectedCallback;

public final class FtpConnectedCallback implements ServerConnectedCallback {
    public final AceFtpSettingActivity.FtpSettingFragment activity;
    public final FtpServerConnector connector;

    public FtpConnectedCallback(AceFtpSettingActivity.FtpSettingFragment activity, FtpServerConnector connector) {
        this.activity = activity;
        this.connector = connector;
    }

    @Override
    public final void onConnected() {
        FtpServerConnector connector = this.connector;
        try {
            connector.service.getClass();
            FtpServer server = FtpServer.getInstance();
            // A null or stopped server skips the port lookup; either way start is called next.
            if (server != null && !server.stopped) {
                AppSettings.getInstance().getClass();
                AppSettings.getPort();
            }
            connector.start(activity.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
