package caldevia;

import app.core.FileItem;

/** Kind 1: the copy arguments to confirm, from source to destination; name is the item's path. */
public class ArgsTask extends TaskBase {
    public FileItem source;
    public FileItem destination;
    public String name;
    public boolean isDirectory;

    public ArgsTask() {
        super(1);
    }
}
