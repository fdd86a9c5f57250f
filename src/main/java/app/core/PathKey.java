package app.core;

/**
 * A folder path listed by one page (ownerId is the page's hashCode).
 */
public final class PathKey {
    public final String path;
    public final int ownerId;

    public PathKey(String path, int ownerId) {
        this.path = path;
        this.ownerId = ownerId;
    }
}
