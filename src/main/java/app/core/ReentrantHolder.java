package app.core;

import android.media.MediaScannerConnection;

import com.vallenix.fileexplorer.App;

/** Has the media store scan a path again (an app's data or obb folder after it was touched). */
public final class ReentrantHolder {
    private ReentrantHolder() {
    }

    public static void scan(String path) {
        MediaScannerConnection.scanFile(App.context, new String[]{path}, null, null);
    }
}
