package app.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists a folder off the main thread for a picker host; the listing is handed back on the main thread unless cancelled. */
public final class ListTask extends CancellableTask {
    public final PickerDialogHost host;
    public final String dir;
    public final int kind;

    public ListTask(PickerDialogHost host, String dir, int kind) {
        this.host = host;
        this.dir = dir;
        this.kind = kind;
        host.currentTask = this;
    }

    @Override
    public void run() {
        File[] children = dir == null ? null : new File(dir).listFiles();
        List<File> files = children == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(children));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                host.dismissDialog();
                host.onListed(dir, files);
            }
        });
    }
}
