package app.core;

import com.vallenix.fileexplorer.App;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import com.vallenix.fileprovider.FileInfo;
import java.io.IOException;
import java.io.InputStream;

/** Reads files that other apps' content providers hand in (content:// paths). */
public final class ProviderFileAccess {

    private ProviderFileAccess() {
    }

    /** Name and size as the provider reports them; null when it does not know the path. */
    public static FileInfo getInfo(String path) {
        ContentResolver resolver = App.appContext.getContentResolver();
        try (Cursor cursor = resolver.query(Uri.parse(path), new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return new FileInfo(path, cursor.isNull(0) ? -1 : cursor.getLong(0), 0, false);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The content from offset on. */
    public static InputStream openStream(long offset, String path) throws IOException {
        InputStream in = App.appContext.getContentResolver().openInputStream(Uri.parse(path));
        if (in == null) {
            return null;
        }
        skip(in, offset);
        return in;
    }

    /** Skips offset bytes, reading through them when the stream skips fewer; stops at the end. */
    public static void skip(InputStream in, long offset) throws IOException {
        long left = offset;
        while (left > 0) {
            long skipped = in.skip(left);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    break;
                }
                skipped = 1;
            }
            left -= skipped;
        }
    }
}
