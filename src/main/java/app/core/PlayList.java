package app.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 播放列表: 名字 (或名字的字符串资源), 数据库 id (-1 表示还没保存), 歌曲; 保存到 audio_playlists / audio_playlists_map
public final class PlayList {

    public long id = -1L;

    public String name;

    public int nameRes;

    public boolean editable = true;

    public final ArrayList<SongItem> items = new ArrayList<>();

    public PlayList(String name) {
        this.name = name;
    }

    public ArrayList<SongItem> getItems() {
        return items;
    }

    public List<SongItem> getSongs() {
        return items;
    }

    public void setList(List<SongItem> songs) {
        items.clear();
        items.addAll(songs);
    }

    // Adds a path that is not in the list yet; a saved list stores it too
    public boolean addSong(String path) {
        if (path == null) {
            return false;
        }
        for (SongItem song : items) {
            if (TextUtils.equals(song.path, path)) {
                return false;
            }
        }
        items.add(new SongItem(path));
        if (id != -1L) {
            ContentValues values = new ContentValues();
            values.put("playlist_id", id);
            values.put("path", path);
            values.put("play_order", items.size() - 1);
            PlayListDatabase.getInstance().database.insert("audio_playlists_map", null, values);
        }
        return true;
    }

    public void addItem(String path) {
        addSong(path);
    }

    public void removeSongs(List<SongItem> songs) {
        items.removeAll(songs);
        if (id != -1L) {
            SQLiteDatabase db = PlayListDatabase.getInstance().database;
            for (SongItem song : songs) {
                db.delete("audio_playlists_map", "playlist_id=? AND path=?", new String[]{String.valueOf(id), song.path});
            }
        }
    }

    // Writes the list and its songs: a new row for an unsaved list, the songs replaced for a saved one
    public void save() {
        SQLiteDatabase db = PlayListDatabase.getInstance().database;
        db.beginTransaction();
        try {
            ContentValues row = new ContentValues();
            row.put("name", name);
            if (id == -1L) {
                id = db.insert("audio_playlists", null, row);
            } else {
                db.update("audio_playlists", row, "_id=?", new String[]{String.valueOf(id)});
                db.delete("audio_playlists_map", "playlist_id=?", new String[]{String.valueOf(id)});
            }
            for (int i = 0; i < items.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("playlist_id", id);
                values.put("path", items.get(i).path);
                values.put("play_order", i);
                db.insert("audio_playlists_map", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
