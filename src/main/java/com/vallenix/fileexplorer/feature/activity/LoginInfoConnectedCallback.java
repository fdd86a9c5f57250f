/*
 * When the connector reports a connection, copies the given username and password onto the running
 * FtpServer instance and then starts the server from the fragment's activity. Exceptions anywhere
 * in that sequence are caught and printed.
 */
package com.vallenix.fileexplorer.feature.activity;

import app.core.FtpServerConnector;
import app.core.FtpServer;
import app.core.ServerConnectedCallback;

public final class LoginInfoConnectedCallback implements ServerConnectedCallback {
    public final AceFtpSettingActivity.FtpSettingFragment activity;
    public final FtpServerConnector connector;
    public final String username;
    public final String password;

    public LoginInfoConnectedCallback(AceFtpSettingActivity.FtpSettingFragment fragment, FtpServerConnector connector, String str, String str2) {
        this.activity = fragment;
        this.connector = connector;
        this.username = str;
        this.password = str2;
    }

    @Override
    public final void onConnected() {
        FtpServerConnector connector = this.connector;
        try {
            String username = this.username;
            String password = this.password;
            connector.service.getClass();
            // Credentials are applied only when a server instance exists; the start call below
            // runs either way.
            if (FtpServer.getInstance() != null) {
                FtpServer server = FtpServer.getInstance();
                server.username = username;
                server.password = password;
                // Anonymous mode is on only when both fields are null or empty: ("", null) gives
                // true, ("user", "") gives false.
                server.anonymous = (username == null || username.length() == 0) && (password == null || password.length() == 0);
            }
            connector.start(activity.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
