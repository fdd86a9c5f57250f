package app.core;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import com.vallenix.fileexplorer.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App icons for folders an app owns (Android/data|media|obb/&lt;package&gt; and the folders matched in the
 * folder-package database) and for APK files, cached by key (package name or APK path).
 */
public final class ThumbnailManager {
    public static final ThumbnailManager INSTANCE = new ThumbnailManager();
    public static final ThumbnailManager instance = INSTANCE;
    private static final Pattern APP_FOLDER = Pattern.compile("/Android/(?:data|media|obb)/([^/]+)");

    public final LruCache<String, ThumbnailEntry> cache = new LruCache<>(200);
    public final Lock lock = new ReentrantLock();
    public SQLiteDatabase database;

    /** Opens (and on first use creates) the folder-package database. */
    public void open() {
        lock.lock();
        try {
            if (database != null) return;
            File file = App.appContext.getDatabasePath("folder_package.db");
            file.getParentFile().mkdirs();
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            db.execSQL("create table if not exists folder_table (id integer primary key autoincrement, path text unique)");
            db.execSQL("create table if not exists package_table (id integer primary key autoincrement, package text unique)");
            db.execSQL("create table if not exists folder_package_match_table (folder integer, package integer, deep integer, unique(folder, package))");
            database = db;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /** Id of a folder path (relative to the storage root, starting with "/"), or -1. */
    public int queryFolderId(String path) {
        try (Cursor c = database.rawQuery("select id from folder_table where path=?", new String[]{path})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    private long idOf(String table, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        try (Cursor c = database.rawQuery("select id from " + table + " where " + column + "=?", new String[]{value})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    /** Records the folders an installed package owns, so they show its icon. */
    public static void loadPackageInfo(PackageManager pm, PackageInfo info) {
        ThumbnailManager manager = INSTANCE;
        if (manager.database == null) manager.open();
        if (manager.database == null) return;
        manager.lock.lock();
        try {
            long pkg = manager.idOf("package_table", "package", info.packageName);
            for (String dir : new String[]{"data", "media", "obb"}) {
                String folder = "/Android/" + dir + "/" + info.packageName;
                ContentValues values = new ContentValues();
                values.put("folder", manager.idOf("folder_table", "path", folder));
                values.put("package", pkg);
                values.put("deep", 3);
                manager.database.insertWithOnConflict("folder_package_match_table", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        } finally {
            manager.lock.unlock();
        }
        manager.cache.remove(info.packageName);
    }

    /** Package (or APK path) whose icon marks this item (or path), or null. */
    public static String getIconKey(Object item) {
        String path = item instanceof String ? (String) item : ((DataBuffer) item).getPath();
        if (path == null) return null;
        if (path.toLowerCase().endsWith(".apk")) return path;
        Matcher m = APP_FOLDER.matcher(path);
        return m.find() ? m.group(1) : null;
    }

    public static boolean hasCustomIcon(Object item) {
        return getIconKey(item) != null;
    }

    /** A video kept in an app's folder shows that app's icon as its cover mark. */
    public static boolean hasCover(Object item) {
        return coverKey(item) != null;
    }

    public static String coverKey(Object item) {
        String key = getIconKey(item);
        return key == null || key.startsWith("/") ? null : key;
    }

    private static Drawable loadIcon(String key) {
        PackageManager pm = App.appContext.getPackageManager();
        try {
            if (!key.startsWith("/")) return pm.getApplicationIcon(key);
            PackageInfo info = pm.getPackageArchiveInfo(key, 0);
            if (info == null) return null;
            ApplicationInfo app = info.applicationInfo;
            app.sourceDir = key;
            app.publicSourceDir = key;
            return app.loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }

    private void put(String key, Drawable icon) {
        cache.put(key, new ThumbnailEntry(key.startsWith("/") ? ThumbnailEntry.KIND_APK : ThumbnailEntry.KIND_APP_FOLDER, icon));
    }

    /** The cached icon; else loads it in the background and tells the listener on the main thread. */
    public Drawable getDrawable(String key, MenuController listener) {
        if (key == null) return null;
        ThumbnailEntry entry = cache.get(key);
        if (entry != null) return entry.drawable;
        AppExecutors.execute(() -> {
            Drawable loaded = loadIcon(key);
            if (loaded == null) return;
            put(key, loaded);
            if (listener != null) AppExecutors.postToMain(() -> listener.onIconLoaded(key, loaded));
        });
        return null;
    }

    public Drawable getCover(String key, MenuController listener) {
        return getDrawable(key, listener);
    }

    public Drawable getThumbnail(FileItem item, MenuController listener) {
        return getDrawable(getIconKey(item), listener);
    }

    /** Loads the icon at once (off the main thread), for a folder shortcut. */
    public Drawable loadThumbnail(Object item, MenuController listener) {
        String key = getIconKey(item);
        if (key == null) return null;
        ThumbnailEntry entry = cache.get(key);
        Drawable icon = entry != null ? entry.drawable : loadIcon(key);
        if (entry == null && icon != null) put(key, icon);
        if (icon != null && item instanceof DataBuffer) cache.put(((DataBuffer) item).getPath(), new ThumbnailEntry(key.startsWith("/") ? ThumbnailEntry.KIND_APK : ThumbnailEntry.KIND_APP_FOLDER, icon));
        if (icon != null && listener != null) listener.onIconLoaded(key, icon);
        return icon;
    }

    /** Puts the item's icon into the cache. */
    public void handle(DataBuffer item, MenuController listener) {
        String key = getIconKey(item);
        if (key != null && cache.get(key) == null) {
            Drawable icon = loadIcon(key);
            if (icon != null) put(key, icon);
            if (icon != null && listener != null) listener.onIconLoaded(key, icon);
        }
    }

    /** Loads in the background the icons a folder's items need and tells the callback of each. */
    public void prefetch(String path, List items, ColorFactory callback) {
        List<DataBuffer> pending = new ArrayList<>();
        for (Object item : items) {
            String key = getIconKey(item);
            if (key != null && cache.get(key) == null) pending.add((DataBuffer) item);
        }
        if (pending.isEmpty()) return;
        AppExecutors.execute(() -> {
            try {
                for (DataBuffer item : pending) {
                    handle(item, null);
                    // Only an icon that loaded is told: the callback lists the folder again for it.
                    if (cache.get(getIconKey(item)) != null) {
                        AppExecutors.postToMain(() -> callback.onLoaded(item));
                    }
                }
                AppExecutors.postToMain(callback::onComplete);
            } catch (Throwable th) {
                callback.onFailure(th);
            }
        });
    }

    public void loadThumbnails(String path, List items, ColorFactory callback) {
        prefetch(path, items, callback);
    }

    /** Loads the icons of an app-folder listing, telling the callback of each item. */
    public void load(String scheme, List items, LoadCallback callback) {
        AppExecutors.execute(() -> {
            for (Object item : new ArrayList<>(items)) {
                if (!hasCustomIcon(item)) continue;
                handle((DataBuffer) item, null);
                AppExecutors.postToMain(() -> callback.onLoaded((DataBuffer) item));
            }
        });
    }
}
