package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.fileexplorer.App;

import java.util.ArrayList;
import java.util.Map;

/**
 * Play lists as older versions kept them: one preference file ("play_lists_v" + version), a
 * list's name mapped to its song paths, one a line. AudioLoadThread moves them into the database.
 */
public final class PlayListStore {
    public final SharedPreferences prefs;

    public PlayListStore(int version) {
        this.prefs = App.instance.getSharedPreferences("play_lists_v" + version, Context.MODE_PRIVATE);
    }

    public static ArrayList<String> getNames(PlayListStore store) {
        ArrayList<String> names = new ArrayList<>();
        for (Map.Entry<String, ?> entry : store.prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                names.add(entry.getKey());
            }
        }
        return names;
    }

    public static String[] getItems(PlayListStore store, String name) {
        String paths = store.prefs.getString(name, "");
        return paths.isEmpty() ? new String[0] : paths.split("\n");
    }

    public static void delete(PlayListStore store, String name) {
        store.prefs.edit().remove(name).apply();
    }
}
