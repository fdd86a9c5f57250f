package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vallenix.fileexplorer.MainActivity;

/** Opens a server address the user typed (ftp, ftps, sftp, http(s)) in a new window of the main screen. */
public final class ServerConnector {
    private ServerConnector() {
    }

    public static void connect(Activity activity, String url, Object account, String name) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).navigateTo(url, true);
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class).setData(Uri.parse(url)));
        }
    }
}
