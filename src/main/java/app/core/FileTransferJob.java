package app.core;

import android.content.Context;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Unpacks an archive into a target folder in the background (ActivityRunnable kind 15) and hands the
 * folder, or null when it failed or was cancelled, to its callback.
 */
public final class FileTransferJob {
    public final Context context;
    public final String sourcePath;
    public final File targetFile;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    private final Consumer<File> callback;

    public FileTransferJob(Context context, String sourcePath, File targetFile, Consumer<File> callback) {
        this.context = context;
        this.sourcePath = sourcePath;
        this.targetFile = targetFile;
        this.callback = callback;
    }

    public void start() {
        AppExecutors.execute(new ActivityRunnable(this, 15));
    }

    public void cancel() {
        cancelled.set(true);
    }

    public void deliver(File result) {
        callback.accept(result);
    }
}
