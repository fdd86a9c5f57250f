package app.core;

import java.io.File;

/** An action kept for a file until the picker's listing is done (kind 15: run the source task again for file). */
public final class FileActionRunnable implements Runnable {
    public final int kind;
    public final Runnable source;
    public final File file;

    public FileActionRunnable(int kind, Runnable source, File file) {
        this.kind = kind;
        this.source = source;
        this.file = file;
    }

    @Override
    public void run() {
        source.run();
    }
}
