package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vallenix.fileexplorer.App;

// The music play lists' database: audio_playlists (_id, name) and audio_playlists_map (playlist_id, path, play_order)
public final class PlayListDatabase extends SQLiteOpenHelper {

    private static PlayListDatabase instance;

    public final SQLiteDatabase database;

    private PlayListDatabase() {
        super(App.appContext, "playlists.db", null, 1);
        this.database = getWritableDatabase();
    }

    public static synchronized PlayListDatabase getInstance() {
        if (instance == null) {
            instance = new PlayListDatabase();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE audio_playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER, path TEXT, play_order INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
