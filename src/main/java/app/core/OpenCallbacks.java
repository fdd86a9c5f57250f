package app.core;

import android.app.Activity;
import android.widget.Toast;

import com.caldevia.file.manager.R;

import java.io.File;

/** What RemoteOpener does with the fetched copy (kind 8: open it with the entry's type, or tell that it failed). */
public final class OpenCallbacks {
    public final int kind;
    private final Activity activity;
    private final FileEntry file;

    public OpenCallbacks(int kind, Activity activity, FileEntry file) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
    }

    public void onFetched(File local) {
        if (local == null) {
            ToastUtils.show(R.string.open_failed_io_error, activity, Toast.LENGTH_SHORT);
            return;
        }
        FileOpener.openFile(activity, local.getPath(), file.getMimeType(), null);
    }
}
