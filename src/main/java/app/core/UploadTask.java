package app.core;

import com.vallenix.fileexplorer.utils.entity.RemoteFile;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a remote file's local cache copy back to its path; on success the upload leaves
 * RemoteFileCache's queue.
 */
public final class UploadTask extends FileTask {
    public final RemoteFile remoteFile;

    public UploadTask(RemoteFile remoteFile) {
        this.remoteFile = remoteFile;
    }

    public void start(boolean async) {
        execute(async);
    }

    /** Runs a paused upload again. */
    public void resume() {
        if (state != 2 && state != 3) {
            state = 1;
            execute(true);
        }
    }

    @Override
    protected int doWork() throws Exception {
        byte[] buffer = new byte[65536];
        long done = 0;
        try (InputStream in = new FileInputStream(remoteFile.cachePath);
             OutputStream out = FileSystemHelper.openOutputStream(remoteFile.path, true, false)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (isAborted()) {
                    return -1;
                }
                out.write(buffer, 0, n);
                done += n;
                reportProgress(9, remoteFile.size, done);
            }
        }
        synchronized (RemoteFileCache.uploadTasks) {
            RemoteFileCache.uploadTasks.remove(remoteFile.path);
        }
        return 0;
    }
}
