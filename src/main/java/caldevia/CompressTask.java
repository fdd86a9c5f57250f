package caldevia;

import app.core.FileTask;

/** A file task that does a compression (the progress dialog titles it by its class). */
public abstract class CompressTask extends FileTask {
}
