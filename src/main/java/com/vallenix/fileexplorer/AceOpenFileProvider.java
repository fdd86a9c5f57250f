package com.vallenix.fileexplorer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands the app's files to other apps ("open with", share): content://<package>.open/<path>
 * serves the local file at that path, read only, to the app the uri was granted to.
 */
public class AceOpenFileProvider extends ContentProvider {
    /** The flags an intent carrying such a uri needs. */
    public static final int FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION;
    public static final int providerId = 1;
    public static final int DEFAULT_VALUE = 0;

    public static String authority() {
        // The authority the editor knows the app's own files by (content://com.caldevia.file.manager.files).
        return App.instance.getPackageName() + ".files";
    }

    /** The content uri of a local file, null for a path that is not one. */
    public static Uri getUriForPath(String path) {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        return new Uri.Builder().scheme("content").authority(authority()).encodedPath(Uri.encode(path, "/")).build();
    }

    public static Uri getUri(String path) {
        return getUriForPath(path);
    }

    public static Uri getContentUri(String path) {
        return getUriForPath(path);
    }

    public static Uri toProviderUri(String path) {
        return getUriForPath(path);
    }

    /** Whether the uri is one of this provider's. */
    public static boolean isProviderUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && authority().equals(uri.getAuthority());
    }

    /** The local file a uri of this provider stands for. */
    public static File toFile(Uri uri) {
        return fileOf(uri);
    }

    private static File fileOf(Uri uri) {
        return new File(uri.getPath());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String name = fileOf(uri).getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return mime == null ? "application/octet-stream" : mime;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The asked columns: name, size and the file's path ("_data", which the app's own viewers read)
        File file = fileOf(uri);
        String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        MatrixCursor cursor = new MatrixCursor(columns);
        if (file.exists()) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(OpenableColumns.DISPLAY_NAME, file.getName()).add(OpenableColumns.SIZE, file.length()).add(MediaStore.MediaColumns.DATA, file.getPath());
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
