package app.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.github.solvolix.io.UriAccessMode;
import com.vallenix.fileexplorer.AceOpenFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file another app handed over by uri: whether the app can read it as its own file (appPath), else a copy in the
 * cache (cachePath), and the name the file goes by.
 */
public class UriSource {
    public final Uri uri;
    public Object filePath;
    public UriAccessMode accessMode;
    public String appPath;
    public String cachePath;
    private String displayName;

    public UriSource(Uri uri) {
        this.uri = uri;
    }

    public InputStream openStream(Context context) throws IOException {
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("cannot open " + uri);
        }
        return stream;
    }

    /** A file uri (or the app's provider's uri) whose file can be read is the app's own; an http(s) uri is remote; anything else is read through the resolver. */
    public UriAccessMode checkAccess(Context context) {
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return accessMode = UriAccessMode.Remote;
        }
        String path = "file".equals(uri.getScheme()) || AceOpenFileProvider.isProviderUri(uri) ? uri.getPath() : null;
        if (path != null && new File(path).canRead()) {
            appPath = path;
            filePath = path;
            accessMode = UriAccessMode.SelfAppAccessible;
        } else {
            accessMode = UriAccessMode.OtherAppAccessible;
        }
        return accessMode;
    }

    /** Copies the stream into the app's cache under the file's name; the copy is read from then on. */
    public void copyToCache(Context context, Object scope) throws IOException {
        File copy = new File(new File(context.getCacheDir(), "ebook"), fileName(context));
        copy.getParentFile().mkdirs();
        try (InputStream in = openStream(context); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[65536];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        cachePath = copy.getPath();
        filePath = cachePath;
    }

    /** Downloads a remote file into the app's cache; it is read as the app's own file from then on. */
    public void download(Context context, Object scope) throws IOException {
        File copy = new File(new File(context.getCacheDir(), "download"), fileName(context));
        copy.getParentFile().mkdirs();
        try (InputStream in = new java.net.URL(uri.toString()).openStream(); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[65536];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        appPath = copy.getPath();
        filePath = appPath;
        accessMode = UriAccessMode.SelfAppAccessible;
    }

    /** Settles the access mode and the name once. */
    public void prepare(Context context) {
        if (accessMode == null) {
            checkAccess(context);
        }
        fileName(context);
    }

    /** The name the provider gives the file, else the uri's last segment. */
    public String fileName(Context context) {
        if (displayName == null) {
            if ("content".equals(uri.getScheme())) {
                try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        displayName = cursor.getString(0) == null ? null : new File(cursor.getString(0)).getName();
                    }
                } catch (RuntimeException ignored) {
                }
            }
            if (displayName == null) {
                String last = uri.getLastPathSegment();
                displayName = last == null ? "" : new File(last).getName();
            }
        }
        return displayName;
    }

    /** The name without its extension. */
    public String baseName(Context context) {
        String name = fileName(context);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
