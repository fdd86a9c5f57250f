package caldevia;

import app.core.FileTask;

/** A file task that does a delete (the progress dialog titles it by its class). */
public abstract class DeleteFileTask extends FileTask {
}
