package app.core;

import com.caldevia.file.manager.R;

/**
 * The outcome of saving a server in the FTP/SFTP editor (BackgroundTask4 case 12): kind 0 the address
 * could not be saved, kind 1 it was saved and the editor's callback runs.
 */
public final class ServerCallback implements Runnable {
    private final BackgroundTask4 task;
    private final int kind;

    public ServerCallback(BackgroundTask4 task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ToastUtils.showMessage(R.string.a03);
        } else {
            Object callback = ((FtpServerEditor) task.target).callback;
            if (callback instanceof Runnable) {
                ((Runnable) callback).run();
            }
        }
    }
}
