package app.core;

import com.vallenix.fileexplorer.App;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The files the user opened, newest first, kept in the app's preferences. */
public final class HistoryStore {
    private static final String KEY = "open_history";
    private static final int MAX = 100;
    private static HistoryStore instance;

    public static synchronized HistoryStore getInstance() {
        if (instance == null) {
            instance = new HistoryStore();
        }
        return instance;
    }

    public static synchronized List<String> getPaths() {
        String stored = PrefsUtil.getPrefs(App.appContext).getString(KEY, "");
        return stored.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored.split("\n")));
    }

    /** Records path as opened now; moveToTop puts an entry already listed at the front again. */
    public static synchronized void record(String path, boolean moveToTop) {
        if (path == null || path.isEmpty()) {
            return;
        }
        List<String> paths = getPaths();
        if (paths.contains(path)) {
            if (!moveToTop) {
                return;
            }
            paths.remove(path);
        }
        paths.add(0, path);
        while (paths.size() > MAX) {
            paths.remove(paths.size() - 1);
        }
        SharedPreferences prefs = PrefsUtil.getPrefs(App.appContext);
        prefs.edit().putString(KEY, String.join("\n", paths)).apply();
    }
}
