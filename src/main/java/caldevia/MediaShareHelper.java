/*
 * Shares the media the player plays: a local file as the file itself, any other address as its link.
 */
package caldevia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.core.FileOperations;

public final class MediaShareHelper {

    public static void share(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            FileOperations.shareFile(context, uri.getPath(), null);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, uri.toString());
        context.startActivity(Intent.createChooser(intent, null));
    }
}
