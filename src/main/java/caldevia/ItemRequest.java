package caldevia;

import java.io.File;

/** A request to list a folder (directory). */
public class ItemRequest {
    public final File directory;

    public ItemRequest(File directory) {
        this.directory = directory;
    }
}
