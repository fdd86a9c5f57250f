package caldevia;

import app.core.FileItem;

/** Kind 6: a name clash while copying source; choice 0 skips, 1 replaces, applyToAll for the rest. */
public class CopyConflict extends TaskBase {
    public FileItem source;
    public int choice;
    public boolean applyToAll;

    public CopyConflict() {
        super(6);
    }
}
