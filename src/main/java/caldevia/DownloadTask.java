package caldevia;

import app.core.FileTask;

/** A file task that does a download (the progress dialog titles it by its class). */
public abstract class DownloadTask extends FileTask {
}
