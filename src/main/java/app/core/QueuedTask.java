/*
 * Groups a CachedFileRecord, a string tag and a Runnable into one holder whose public fields are
 * final.
 */
package app.core;

public final class QueuedTask {

    public final CachedFileRecord owner;
    public final String tag;
    public final Runnable action;

    public QueuedTask(CachedFileRecord fileRecord2, String str, Runnable runnable) {
        this.owner = fileRecord2;

        this.tag = str;

        this.action = runnable;

    }

}
