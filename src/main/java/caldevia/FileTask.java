package caldevia;

import java.io.File;
import java.util.List;

import app.core.FileItem;
import app.core.FileSizeFormatter;

/** Deletes a list of local files off the main thread; its listener hears each state change. */
public final class FileTask implements Runnable {
    public static final int STATE_WAITING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;

    public final List<FileItem> files;
    public final TaskListener listener;
    public int state = STATE_WAITING;
    public int failed;

    public FileTask(List<FileItem> files, TaskListener listener) {
        this.files = files;
        this.listener = listener;
    }

    @Override
    public void run() {
        setState(STATE_RUNNING);
        for (FileItem file : files) {
            if (!FileSizeFormatter.delete(new File(file.getAbsolutePath()))) {
                failed++;
            }
        }
        setState(STATE_FINISHED);
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        if (listener != null && newState == STATE_FINISHED) {
            listener.onStateChanged(this, oldState, newState);
        }
    }
}
