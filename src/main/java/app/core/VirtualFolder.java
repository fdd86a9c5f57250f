package app.core;

import java.util.List;

/**
 * A folder made up by the app (kind 20: an app's group of files in a listing, kind 2: the apps
 * folder); children, when set, are its entries; firstPath is the pattern that matched first.
 */
public final class VirtualFolder extends DataBuffer {
    public final int kind;
    public int titleResId;
    public List children;
    public String firstPath;

    public VirtualFolder(String path, int kind) {
        super(path, path.substring(path.lastIndexOf('/') + 1), -1, 0);
        this.kind = kind;
        this.directory = true;
    }
}
