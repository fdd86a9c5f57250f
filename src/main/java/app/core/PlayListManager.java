package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The music play lists: the saved ones (lists, loaded from PlayListDatabase by reload) and the
 * default list, the songs now queued, which is not saved. loaded turns true once the saved lists
 * are read; listener is told then. animating belongs to the list view's open/close animation.
 */
public final class PlayListManager {
    private static PlayListManager instance;
    /** The list the player plays now, or null. */
    public static PlayList current;

    public final ArrayList<PlayList> lists = new ArrayList<>();
    public final ArrayList<PlayList> playLists = lists;
    public PlayList defaultList;
    public volatile boolean loaded;
    /** Set once reload() has read the saved lists. */
    public volatile boolean reloaded;
    /** While locked the toolbar's path history is not changed. */
    public boolean locked;
    public Object listener;
    public boolean animating;
    /** Set when the work in progress is to stop (an archive being opened asks through checkBreak). */
    public volatile boolean cancelled;
    /** The list view's pages by key (PageHolder), the key and view shown (AnimationCallback switches them). */
    public final java.util.HashMap pageMap = new java.util.HashMap();
    public Object currentKey;
    public Object currentView;

    public static synchronized PlayListManager getInstance() {
        if (instance == null) {
            instance = new PlayListManager();
        }
        return instance;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public ArrayList<PlayList> getPlayLists() {
        return lists;
    }

    /** The default list first, then the saved ones. */
    public List<PlayList> getDisplayLists() {
        List<PlayList> all = new ArrayList<>();
        all.add(getDefaultList());
        all.addAll(lists);
        return all;
    }

    public synchronized PlayList getDefaultList() {
        if (defaultList == null) {
            defaultList = new PlayList(null);
            defaultList.nameRes = com.caldevia.file.manager.R.string.pe;
        }
        return defaultList;
    }

    public boolean isNameExists(String name) {
        for (PlayList list : lists) {
            if (name != null && name.equals(list.name)) {
                return true;
            }
        }
        return false;
    }

    public boolean contains(String name) {
        return isNameExists(name);
    }

    /** Reads the saved lists and their songs in play order. */
    public synchronized void reload() {
        SQLiteDatabase db = PlayListDatabase.getInstance().database;
        ArrayList<PlayList> read = new ArrayList<>();
        try (Cursor cursor = db.query("audio_playlists", new String[]{"_id", "name"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                PlayList list = new PlayList(cursor.getString(1));
                list.id = cursor.getLong(0);
                try (Cursor songs = db.query("audio_playlists_map", new String[]{"path"}, "playlist_id=?",
                        new String[]{String.valueOf(list.id)}, null, null, "play_order")) {
                    while (songs.moveToNext()) {
                        list.items.add(new SongItem(songs.getString(0)));
                    }
                }
                read.add(list);
            }
        }
        lists.clear();
        lists.addAll(read);
        loaded = true;
        reloaded = true;
    }

    /** The toolbar path history's entry for a key (pageMap), or null. */
    public PathEntry findEntry(String key) {
        Object entry = pageMap.get(key);
        return entry instanceof PathEntry ? (PathEntry) entry : null;
    }
}
