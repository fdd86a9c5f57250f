package app.core;

/**
 * A folder opened by its path alone (the parent of the current folder, a path typed in).
 */
public class PathFile extends DataBuffer {
    public PathFile(String path) {
        super(path);
        this.directory = true;
    }
}
