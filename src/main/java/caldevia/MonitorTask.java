package caldevia;

import app.core.FileTask;

/** A file task that does a check of files that a monitoring loop waits on (the progress dialog titles it by its class). */
public abstract class MonitorTask extends FileTask {
}
