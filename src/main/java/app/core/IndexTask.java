package app.core;

import com.vallenix.fileexplorer.App;
import android.media.MediaScannerConnection;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Asks the media scanner to read paths again (kind 1: paths just hidden, with the files of hidden folders). */
public final class IndexTask implements Runnable {
    private final int kind;
    private final List paths;

    public IndexTask(int kind, List paths) {
        this.kind = kind;
        this.paths = paths;
    }

    @Override
    public void run() {
        ArrayList<String> files = new ArrayList<>();
        for (Object path : this.paths) {
            collect(new File((String) path), files, this.kind == 1);
        }
        MediaScannerConnection.scanFile(App.appContext, files.toArray(new String[0]), null, null);
    }

    private static void collect(File file, List<String> out, boolean deep) {
        out.add(file.getAbsolutePath());
        File[] children = deep ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                collect(child, out, true);
            }
        }
    }
}
