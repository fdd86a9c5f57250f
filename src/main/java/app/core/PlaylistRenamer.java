package app.core;

/**
 * Renames a playlist; false when the new name cannot be used.
 */
public interface PlaylistRenamer {

    boolean renamePlaylist(String newName);
}
