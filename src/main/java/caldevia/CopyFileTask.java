package caldevia;

import app.core.FileTask;

/** A file task that does a copy (the progress dialog titles it by its class). */
public abstract class CopyFileTask extends FileTask {
}
