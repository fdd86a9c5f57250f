package app.core;

/**
 * Marks the entries of a remote source (a server or cloud folder): a page remembers such a folder
 * by its cacheKey to reuse the same entry when the path is opened again.
 */
public interface RemoteItem {
}
