/*
 * Forwards child selection events to the activity's listener and updates the stored server lists.
 * updateServerPrefs adds the entries of a non-empty map to the activity's server settings.
 * Otherwise it clears the lists for the given server types, or wipes everything when both inputs
 * are null or empty. Every path ends by posting BackgroundTask4 to the UI thread.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class ServerListPersister implements ChildSelectionListener {
    public final MainActivity activity;

    public ServerListPersister(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildSelected(RecyclerView recyclerView, View view, int position, boolean childSelected) {
        this.activity.childSelectionListener.onChildSelected(recyclerView, view, position, childSelected);
    }

    public void updateServerPrefs(ArrayList list, Map map) {
        if (map != null && !map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Each key and value must be a String, or the cast throws; false is passed on to
                // addServer for every entry.
                this.activity.serverSettings.addServer((String) entry.getKey(), (String) entry.getValue(), false);
            }
        } else if (list != null && !list.isEmpty()) {
            // clears only the lists of the given server types
            if (list.contains(ServerType.SMB)) {
                AppSettings.clearServerList("prefs_server_list_smb");
            }
            // All four FTP-family types share one list, so naming any of them clears the stored
            // entries of all four.
            if (list.contains(ServerType.FTP) || list.contains(ServerType.FTPS) || list.contains(ServerType.FTPES)
                    || list.contains(ServerType.SFTP)) {
                AppSettings.clearServerList("prefs_server_list_ftp");
            }
        } else {
            // With neither a map nor a list, both lists and the status preferences are wiped.
            AppSettings.clearServerList("prefs_server_list_smb");
            AppSettings.clearServerList("prefs_server_list_ftp");
            App.instance.getSharedPreferences("prefs_server_list_status", Context.MODE_PRIVATE).edit().clear().apply();
        }

        // This runs after whichever branch was taken, including the wipe.
        this.activity.runOnUiThread(new BackgroundTask4(this, 25));
    }
}
