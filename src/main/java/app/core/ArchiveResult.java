package app.core;

import android.widget.Toast;

import com.vallenix.fileexplorer.App;

/** The outcome of a settings export (0 done, -1 failed), told to the user. */
public final class ArchiveResult implements Runnable {
    public final int code;

    public ArchiveResult(int code) {
        this.code = code;
    }

    @Override
    public void run() {
        AppExecutors.postToMain(() -> ToastUtils.showText(App.context, code == 0 ? "Settings exported" : "Settings export failed", Toast.LENGTH_SHORT));
    }
}
