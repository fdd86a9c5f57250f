package app.core;

import android.net.Uri;
import android.view.View;

/**
 * OK of the FTP/SFTP/WebDAV server dialog (FtpServerEditor.pendingTask): builds the server
 * address from the form (protocol://[user[:password]@]host[:port]/) into lastName, and saves it
 * off the main thread (BackgroundTask4 case 12). An empty host keeps the dialog open.
 */
public final class EditorRunnable implements View.OnClickListener {
    public final FtpServerEditor editor;

    public EditorRunnable(FtpServerEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        FtpServerEditor form = this.editor;
        String host = form.hostInput.getText().toString().trim();
        if (host.length() == 0) {
            form.hostInput.requestFocus();
            return;
        }
        // The host field may carry a folder after the host (an edited server's, host/path): the port goes before it.
        int slash = host.indexOf('/');
        String folder = slash < 0 ? "/" : host.substring(slash);
        host = slash < 0 ? host : host.substring(0, slash);
        String scheme = form.protocol;
        if (form.isWebdav && form.httpsCheck != null && form.httpsCheck.isChecked()) {
            scheme = "webdavs";
        }
        StringBuilder url = new StringBuilder(scheme).append("://");
        boolean anonymous = form.anonymousCheck != null && form.anonymousCheck.isChecked() && !form.isSftp;
        String user = form.usernameInput.getText().toString().trim();
        if (!anonymous && user.length() > 0) {
            url.append(Uri.encode(user));
            String password = form.passwordInput.getText().toString();
            if (password.length() > 0) {
                url.append(':').append(Uri.encode(password));
            }
            url.append('@');
        }
        url.append(host);
        String port = form.portInput.getText().toString().trim();
        if (port.length() > 0) {
            url.append(':').append(port);
        }
        url.append(folder.endsWith("/") ? folder : folder + "/");
        form.lastHost = host;
        form.lastName = url.toString();
        AppExecutors.execute(new BackgroundTask4(form, 12));
    }
}
