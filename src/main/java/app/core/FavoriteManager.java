package app.core;

import android.content.SharedPreferences;
import com.vallenix.fileexplorer.App;
import java.util.HashSet;
import java.util.Set;

/** The favorite files and folders (the "favorite://" page), kept as a set of paths in the app's preferences. */
public final class FavoriteManager {
    private static final String KEY = "key_favorite_paths";
    private static FavoriteManager instance;

    public static synchronized FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return PrefsUtil.getPreferences(App.instance);
    }

    /** The favorite paths. */
    public synchronized Set<String> getFavorites() {
        return new HashSet<>(prefs().getStringSet(KEY, new HashSet<>()));
    }

    /** Adds path to the favorites; false when it was one already. */
    public synchronized boolean addFavorite(String path) {
        Set<String> favorites = new HashSet<>(prefs().getStringSet(KEY, new HashSet<>()));
        if (!favorites.add(path)) {
            return false;
        }
        prefs().edit().putStringSet(KEY, favorites).apply();
        return true;
    }

    /** Drops path from the favorites (a deleted or indexed-away file). */
    public synchronized void removeFavorite(String path) {
        Set<String> stored = prefs().getStringSet(KEY, null);
        if (stored == null || !stored.contains(path)) {
            return;
        }
        Set<String> favorites = new HashSet<>(stored);
        favorites.remove(path);
        prefs().edit().putStringSet(KEY, favorites).apply();
    }
}
