/*
 * Defines one operation: query a content URI and return a Cursor over the result.
 */
package app.core;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQueryProvider {
    Cursor queryCursor(Uri uri);
}
