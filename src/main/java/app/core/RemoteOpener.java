package app.core;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens a server or cloud file: its source streams it into the app's cache on a background thread,
 * then the callbacks get the local copy (or null when it could not be fetched) on the main thread.
 */
public final class RemoteOpener {
    private RemoteOpener() {
    }

    public static void open(final Activity activity, final String remotePath, final OpenCallbacks callbacks, Object extra) {
        AppExecutors.execute(() -> {
            File local = null;
            MediaSource source = FileSystem.sourceFor(PathUtils.getRootPath(remotePath));
            if (source != null) {
                File target = new File(activity.getCacheDir(), new File(remotePath).getName());
                try (InputStream in = source.openStream(0L, remotePath); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[65536];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    local = target;
                } catch (Exception e) {
                    e.printStackTrace();
                    target.delete();
                }
            }
            final File fetched = local;
            activity.runOnUiThread(() -> callbacks.onFetched(fetched));
        });
    }
}
