package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Streams the player opens by copying them into its cache (TaskRunnable2 case 28). */
public final class MediaStreams {

    /**
     * Copies the stream of uri into the cache folder under the uri's last path segment and
     * returns the copy's file uri; the stream is closed.
     */
    public static Uri wrapStream(Context context, Uri uri, InputStream in) throws IOException {
        String name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) {
            name = "stream";
        }
        File out = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream input = in; OutputStream output = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        }
        return Uri.fromFile(out);
    }
}
