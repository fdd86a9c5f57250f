package caldevia;

import app.core.FileTask;

/** A file task that does a move (the progress dialog titles it by its class). */
public abstract class MoveFileTask extends FileTask {
}
