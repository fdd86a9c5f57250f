package app.core;

import com.vallenix.fileexplorer.App;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search queries the user ran, newest first, kept in the app's preferences. */
public final class SearchHistory {
    private static final String KEY = "search_history";
    private static final int MAX = 20;
    private static SearchHistory instance;

    private final SharedPreferences prefs = PrefsUtil.getPrefs(App.appContext);

    public static synchronized SearchHistory getInstance() {
        if (instance == null) {
            instance = new SearchHistory();
        }
        return instance;
    }

    public synchronized List<String> getQueries() {
        String stored = this.prefs.getString(KEY, "");
        return stored.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored.split("\n")));
    }

    /** Adds query (moveToTop: a repeated query moves to the front instead of staying where it was). */
    public synchronized void addQuery(String query, boolean moveToTop) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        query = query.replace('\n', ' ');
        List<String> queries = getQueries();
        if (queries.contains(query)) {
            if (!moveToTop) {
                return;
            }
            queries.remove(query);
        }
        queries.add(0, query);
        while (queries.size() > MAX) {
            queries.remove(queries.size() - 1);
        }
        this.prefs.edit().putString(KEY, String.join("\n", queries)).apply();
    }
}
