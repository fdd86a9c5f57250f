package app.core;

import android.widget.Toast;

import com.vallenix.fileexplorer.App;

/**
 * The outcome of opening an encrypted archive: the decrypted path with its secret, or an error
 * code (0 done, -1 failed, -3 wrong password) for the task that asked.
 */
public final class DecryptResult implements Runnable {
    public final int code;
    public final boolean hasError;
    public final String path;
    public final String secret;
    public final Object task;

    public DecryptResult(String path, String secret) {
        this.code = 0;
        this.hasError = false;
        this.path = path;
        this.secret = secret;
        this.task = null;
    }

    public DecryptResult(int code, Object task) {
        this.code = code;
        this.hasError = code != 0;
        this.path = null;
        this.secret = null;
        this.task = task;
    }

    /** Reports the code to the task's listener (event 4) and tells the user. */
    @Override
    public void run() {
        if (task instanceof FileTask) {
            ((FileTask) task).postEvent(4, code);
        }
        String text = code == 0 ? "Settings imported" : code == -3 ? "Wrong password" : "Settings import failed";
        AppExecutors.postToMain(() -> ToastUtils.showText(App.context, text, Toast.LENGTH_SHORT));
    }
}
